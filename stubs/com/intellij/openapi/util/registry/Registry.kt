// Stands in for the host IDE platform's registry of tuning keys (not the real thing): values come from system properties.
package com.intellij.openapi.util.registry

import java.util.concurrent.ConcurrentHashMap

object Registry {
  private val values = ConcurrentHashMap<String, RegistryValue>()

  @JvmStatic fun intValue(key: String): Int = System.getProperties().getProperty(key)?.toIntOrNull() ?: 0

  @JvmStatic fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (System.getProperties().getProperty(key)?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)

  @JvmStatic @JvmOverloads fun `is`(key: String, defaultValue: Boolean = false): Boolean = System.getProperties().getProperty(key)?.toBoolean() ?: defaultValue

  @JvmStatic fun get(key: String): RegistryValue = values.computeIfAbsent(key) { RegistryValue(it) }
}
