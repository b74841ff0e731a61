/*
 * Detects the host OS once, on first access, from the os.name system property. It also builds a
 * display string from the kernel name and os.version, adding distribution details from
 * AdvancedOsInfo.current on Linux.
 */
package com.jetbrains.app.os

public enum class Os(public val kernelName: String) {
  Windows(kernelName = "Windows"),
  Linux(kernelName = "Linux"),
  Mac(kernelName = "macOS"),
  ;

  public companion object {
    public val current: Os by lazy {
      fromString(System.getProperty("os.name"))
    }

    public val isWindows: Boolean get() = current == Windows

    public val isLinux: Boolean get() = current == Linux

    public val isMac: Boolean get() = current == Mac

    public val isUnix: Boolean get() = current == Linux || current == Mac

    public val currentVersion: String by lazy {
      System.getProperty("os.version")
    }

    public val currentNameAndVersion: String
      get() {
        val defaultRes = "${current.kernelName} $currentVersion"
        val currentOsInfo = AdvancedOsInfo.current
        return when (currentOsInfo) {
          is LinuxInfo -> {
            // For example, distro id ubuntu with version 22.04 on kernel 6.5 yields "ubuntu 22.04
            // (Linux 6.5)".
            if (currentOsInfo.distroInfo != UnknownLinuxDistroInfo) {
              "${currentOsInfo.distroInfo.id} ${currentOsInfo.distroInfo.version} ($defaultRes)"
            } else {
              defaultRes
            }
          }
          MacInfo -> {
            defaultRes
          }
          is WindowsInfo -> {
            // On Windows the raw os.name is returned, and defaultRes is used only when that
            // property is null.
            System.getProperty("os.name") ?: defaultRes
          }
        }
      }
  }
}

/**
 * Matches by case-insensitive prefix; any other name throws IllegalStateException, so reading
 * current fails.
 */
private fun fromString(os: String): Os {
  val os = os.lowercase()

  when {
    os.startsWith("windows") -> return Os.Windows
    os.startsWith("mac") -> return Os.Mac
    os.startsWith("linux") -> return Os.Linux
    else -> error("Unknown OS type $os")
  }
}
