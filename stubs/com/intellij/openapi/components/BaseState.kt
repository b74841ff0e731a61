// Stands in for the host IDE platform's persisted state base (not the real thing).
package com.intellij.openapi.components

import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A state whose properties know their names and whether they still hold their defaults. */
abstract class BaseState {
  private val properties = mutableListOf<StoredProperty<Any>>()

  @Suppress("UNCHECKED_CAST")
  protected fun <T> property(defaultValue: T, isDefault: (T) -> Boolean = { it == defaultValue }) =
    PropertyDelegateProvider<BaseState, StoredProperty<T>> { _, property ->
      StoredProperty(property.name, defaultValue, isDefault).also { properties += it as StoredProperty<Any> }
    }

  fun __getProperties(): List<StoredProperty<Any>> = properties
}

class StoredProperty<T>(val name: String, private var value: T, private val isDefault: (T) -> Boolean)
  : ReadWriteProperty<BaseState, T> {
  override fun getValue(thisRef: BaseState, property: KProperty<*>): T = value

  override fun setValue(thisRef: BaseState, property: KProperty<*>, value: T) {
    this.value = value
  }

  fun isEqualToDefault(): Boolean = isDefault(value)
}
