package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.platform.codeWithMe.connection.timings.ConnectionTimings
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.DurationUnit

object ConnectionPropertyFactory {
  /** A duration property that hands each change to [onChange] while [lifetime] lasts. */
  fun createDurationProperty(
    lifetime: Lifetime,
    name: String,
    defaultValue: Long = 0,
    unit: DurationUnit,
    onChange: (ConnectionConfigDurationEntry) -> Unit
  ): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(name, defaultValue, unit).also { it.subscribeOnChange(lifetime, onChange) }

  /** A duration property for one of the connection's timing [setting]s, its default taken from the setting. */
  fun createDurationProperty(
    lifetime: Lifetime,
    setting: ConnectionTimings.Setting,
    onChange: (ConnectionConfigDurationEntry) -> Unit
  ): ConnectionConfigDurationProperty =
    createDurationProperty(lifetime, setting.name, setting.defaultValue.toLong(setting.unit), setting.unit, onChange)
}
