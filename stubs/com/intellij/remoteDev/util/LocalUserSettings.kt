// Stands in for the platform's remote development user settings (not the real thing): kept for this process.
package com.intellij.remoteDev.util

object LocalUserSettings {
  /** The name the user joins sessions under: the system's user name until set. */
  @Volatile
  var userName: String = System.getProperty("user.name")
}
