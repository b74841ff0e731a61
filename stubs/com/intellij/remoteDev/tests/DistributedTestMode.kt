// Stands in for the host IDE platform (not the real thing): this host never runs distributed tests.
package com.intellij.remoteDev.tests

import com.intellij.openapi.application.Application

val Application.isDistributedTestMode: Boolean get() = false
