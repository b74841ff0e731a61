// Stands in for the host IDE platform's launch mode flags (not the real thing).
package com.intellij.idea

object AppMode {
  /** Set by the launcher when the IDE runs as the remote development host. */
  @Volatile
  private var remoteDevHost = false

  @JvmStatic
  fun isRemoteDevHost(): Boolean = remoteDevHost

  @JvmStatic
  fun setRemoteDevHost(value: Boolean) {
    remoteDevHost = value
  }
}
