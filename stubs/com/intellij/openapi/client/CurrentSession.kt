// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.openapi.application.Application

/** The application session of the current client. */
val Application.currentSession: ClientAppSession get() = ClientSessionsUtil.getCurrentSession(this)
