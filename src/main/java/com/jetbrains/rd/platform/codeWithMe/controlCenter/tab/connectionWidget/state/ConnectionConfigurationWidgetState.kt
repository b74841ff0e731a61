/*
 * Keeps the connection-config widget's settings between openings as BaseState properties. Each
 * duration is kept as a value plus its unit. Its default is either a fixed 0 ms or the matching
 * ConnectionTimings setting, converted to a Long in that setting's own unit.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state

import com.intellij.openapi.components.BaseState
import com.jetbrains.rd.platform.codeWithMe.connection.timings.ConnectionTimings
import kotlin.time.DurationUnit

/**
 * Equality compares both fields, so 1000 MILLISECONDS and 1 SECONDS are different values.
 */
data class ConnectionConfigDurationStateProperty(var value: Long, var unit: DurationUnit)

/** What the connection-config widget keeps between openings: the typed settings and the expanded panels. */
class ConnectionConfigurationWidgetState : BaseState() {
  var delayPingDirect by duration(0, DurationUnit.MILLISECONDS)
  var delayPingUi by duration(0, DurationUnit.MILLISECONDS)
  /**
   * These defaults are read from ConnectionTimings.instance when the state object is created.
   */
  var connectionIdleTimeout by duration(ConnectionTimings.instance.connectionIdleTimeoutSetting())
  var pingsInterval by duration(ConnectionTimings.instance.pingsIntervalSetting())
  var transportLifetimeTerminationDelay by duration(ConnectionTimings.instance.transportLifetimeTerminationDelaySetting())
  var pingPanelExpanded by property(true)
  var connectionStatePanelExpanded by property(true)
  var connectionConfigPanelExpanded by property(true)

  /**
   * The lambda tells BaseState whether a value still equals this default, compared by value and
   * unit.
   */
  private fun duration(value: Long, unit: DurationUnit) =
    property(ConnectionConfigDurationStateProperty(value, unit)) { it == ConnectionConfigDurationStateProperty(value, unit) }

  private fun duration(setting: ConnectionTimings.Setting) = duration(setting.defaultValue.toLong(setting.unit), setting.unit)
}
