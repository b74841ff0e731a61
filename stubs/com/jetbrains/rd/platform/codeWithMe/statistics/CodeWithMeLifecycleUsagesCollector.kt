// Stands in for the platform's usage statistics collector (not the real thing): no statistics are sent here,
// the events are only logged.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

class CodeWithMeLifecycleUsagesCollector {
  companion object {
    /** Whether these statistics are collected: never here. */
    val isEnabled: Boolean get() = false
  }

  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) = LOG.info("initial connection succeeded: $clientId")
    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) = LOG.info("initial connection failed: $clientId")
  }
}
