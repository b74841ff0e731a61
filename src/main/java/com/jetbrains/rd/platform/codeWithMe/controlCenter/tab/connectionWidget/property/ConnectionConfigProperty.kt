package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A setting of the connection-config widget: its [value] as typed in the widget's text box. */
abstract class ConnectionConfigProperty<T>(val name: String, private val defaultValue: String) {
  val value: IProperty<String> = Property(defaultValue)

  abstract fun entry(): T

  open fun isDefault(): Boolean = value.value == defaultValue

  open fun reset() {
    value.set(defaultValue)
  }

  /** Calls [handler] with the whole entry whenever a part of it changes. */
  open fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit) {
    value.change.advise(lifetime) { handler(entry()) }
  }
}

/** A duration typed as a number and picked [unit]. */
class ConnectionConfigDurationProperty(name: String, defaultValue: Long, private val defaultUnit: DurationUnit)
  : ConnectionConfigProperty<ConnectionConfigDurationEntry>(name, defaultValue.toString()) {
  val unit: IProperty<DurationUnit> = Property(defaultUnit)

  override fun entry(): ConnectionConfigDurationEntry = ConnectionConfigDurationEntry(value.value, unit.value)

  override fun isDefault(): Boolean = super.isDefault() && unit.value == defaultUnit

  override fun reset() {
    unit.set(defaultUnit)
    super.reset()
  }

  override fun subscribeOnChange(lifetime: Lifetime, handler: (ConnectionConfigDurationEntry) -> Unit) {
    super.subscribeOnChange(lifetime, handler)
    unit.change.advise(lifetime) { handler(entry()) }
  }
}

/** A whole number shown with a fixed [suffix]. */
class ConnectionConfigIntProperty(name: String, defaultValue: Int, val suffix: String)
  : ConnectionConfigProperty<String>(name, defaultValue.toString()) {
  override fun entry(): String = value.value
}

data class ConnectionConfigDurationEntry(val value: String, val unit: DurationUnit) {
  /** The duration, or null while the typed text is no number. */
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
}
