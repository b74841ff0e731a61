// Stands in for the platform's usage statistics collector (not the real thing): no statistics are sent here,
// the events are only logged. Whether statistics are collected is the user's setting, here the system property
// usage.statistics.enabled (off unless set to true).
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger

class CodeWithMeLifecycleUsagesCollector {
  companion object {
    /** Whether these statistics are collected: the user's setting, off by default. */
    val isEnabled: Boolean get() = System.getProperty("usage.statistics.enabled").toBoolean()
  }

  object CodeWithMeLifecycleLogger {
    private val LOG = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) = LOG.info("initial connection succeeded: $clientId")
    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) = LOG.info("initial connection failed: $clientId")
  }
}
