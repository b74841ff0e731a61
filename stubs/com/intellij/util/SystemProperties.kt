// Stands in for the host IDE platform's system property helpers (not the real thing).
package com.intellij.util

object SystemProperties {
  @JvmStatic
  fun getUserName(): String = System.getProperty("user.name")
}
