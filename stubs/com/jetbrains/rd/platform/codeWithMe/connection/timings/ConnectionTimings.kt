// Stands in for the backend platform's connection timing settings (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.connection.timings

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/** The timings the connection runs with; a set value replaces the default until set again. */
class ConnectionTimings {
  class Setting(val name: String, val defaultValue: Duration, val unit: DurationUnit) {
    var value: Duration = defaultValue
  }

  private val connectionIdleTimeout = Setting("connectionIdleTimeout", 30.seconds, DurationUnit.SECONDS)
  private val pingsInterval = Setting("pingsInterval", 1.seconds, DurationUnit.MILLISECONDS)
  private val transportLifetimeTerminationDelay = Setting("transportLifetimeTerminationDelay", 5.seconds, DurationUnit.SECONDS)

  fun connectionIdleTimeoutSetting(): Setting = connectionIdleTimeout
  fun pingsIntervalSetting(): Setting = pingsInterval
  fun transportLifetimeTerminationDelaySetting(): Setting = transportLifetimeTerminationDelay

  fun setConnectionIdleTimeout(value: Duration) { connectionIdleTimeout.value = value }
  fun setPingsInterval(value: Duration) { pingsInterval.value = value }
  fun setTransportLifetimeTerminationDelay(value: Duration) { transportLifetimeTerminationDelay.value = value }

  companion object {
    val instance = ConnectionTimings()
  }
}
