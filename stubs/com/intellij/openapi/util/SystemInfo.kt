// Stands in for the host IDE platform's operating system facts (not the real thing).
package com.intellij.openapi.util

object SystemInfo {
  @JvmField val OS_NAME: String = System.getProperty("os.name")
  @JvmField val isWindows: Boolean = SystemInfoRt.isWindows
  @JvmField val isMac: Boolean = SystemInfoRt.isMac
  @JvmField val isLinux: Boolean = OS_NAME.lowercase().startsWith("linux")
}
