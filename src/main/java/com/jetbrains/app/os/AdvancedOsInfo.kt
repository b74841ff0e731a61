package com.jetbrains.app.os

import com.jetbrains.app.os.internal.LinuxInfoProvider
import com.jetbrains.app.os.internal.WindowsInfoProvider

import java.nio.charset.Charset

/**
 * This class should be used for checking platform-specific requirements.
 *
 * To check platform-specific stuff use extension properties isMac, isWindows and isLinux.
 */
public sealed interface AdvancedOsInfo {
  public val systemCharset: Charset

  public companion object {
    /**
     * Resolved once on first access. Throws if the os.name check in Os.current fails.
     */
    public val current: AdvancedOsInfo by lazy {
      when (Os.current) {
        Os.Windows -> WindowsInfoProvider.getWindowsInfo()
        Os.Mac -> MacInfo
        Os.Linux -> LinuxInfoProvider.getLinuxInfo()
      }
    }
  }
}

/**
 * Sentinel compared by equality in presentableName and Os.currentNameAndVersion to detect an
 * undetected distro.
 */
public val UnknownLinuxDistroInfo: LinuxDistroInfo = LinuxDistroInfo(id = "unknown", version = "", name = null, prettyName = null)
