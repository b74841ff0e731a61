// Stands in for the frontend platform (not the real thing).
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

/** The frontend's session with its host where the context is, null while there is none: the frontend has one. */
fun getFrontendAppSession(context: DataContext): ClientAppSession? = ClientSessionsManager.getAppSessions(ClientKind.REMOTE).firstOrNull()
