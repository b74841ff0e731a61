package com.jetbrains.app.os

import com.jetbrains.app.os.internal.EmulationInfoProvider

/**
 * This class should be used not to check platform-specific requirements,
 * but to check if something runs under ARM64 or x86_64.
 * To check platform-specific stuff, use [com.jetbrains.app.os.AdvancedOsInfo].
 */
public enum class CpuArch(public val archName: String) {
  ARM64(archName = "arm64"),
  X86_64(archName = "x64"),
  ;

  public companion object {
    public val current: CpuArch by lazy {
      // Read once. A missing os.arch property fails here, since fromString takes a non-null
      // String.
      fromString(System.getProperty("os.arch"))
    }

    public val isUnderEmulation: Boolean by lazy(EmulationInfoProvider::isRunningUnderEmulator)

    public val isArm64: Boolean get() = current == ARM64

    public val isX86_64: Boolean get() = current == X86_64
  }
}

/**
 * Anything other than arm64 or aarch64 maps to X86_64, including unrecognised architectures.
 */
private fun fromString(arch: String): CpuArch = when (arch) {
  "arm64", "aarch64" -> CpuArch.ARM64
  else -> CpuArch.X86_64
}
