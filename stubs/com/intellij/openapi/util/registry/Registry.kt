// Stands in for the host IDE platform's registry of tuning keys (not the real thing): values come from system properties.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic fun intValue(key: String): Int = System.getProperties().getProperty(key)?.toIntOrNull() ?: 0

  @JvmStatic fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperties().getProperty(key)?.toBoolean() ?: defaultValue
}
