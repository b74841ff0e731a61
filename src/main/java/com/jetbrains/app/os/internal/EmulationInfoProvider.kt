/*
 * Decides whether the process runs under CPU emulation. On Mac it reads the sysctl flag
 * proc_translated. On Windows it compares the native machine type reported by IsWow64Process2 with
 * CpuArch.current. On Linux it always answers false. Any Throwable from the native calls is
 * logged, and that case is reported as not emulated.
 */
package com.jetbrains.app.os.internal

import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.error
import com.jetbrains.app.logger.tag
import com.jetbrains.app.os.CpuArch
import com.jetbrains.app.os.Os
import com.sun.jna.Native
import com.sun.jna.platform.mac.SystemB
import com.sun.jna.platform.unix.LibCAPI
import com.sun.jna.platform.win32.Kernel32
import com.sun.jna.platform.win32.WinDef
import com.sun.jna.platform.win32.WinNT
import com.sun.jna.ptr.IntByReference
import com.sun.jna.win32.StdCallLibrary
import com.sun.jna.win32.W32APIOptions

internal object EmulationInfoProvider {
  private val LOG = Logger.tag("EmulationInfoProvider")

  fun isRunningUnderEmulator(): Boolean {
    return when (Os.current) {
      Os.Mac -> isUnderRosetta()
      // matchesWindowsNativeArch returns true on failure or on an unlisted machine type, so those
      // cases count as not emulated.
      Os.Windows -> !matchesWindowsNativeArch()
      Os.Linux -> false
    }
  }

  private fun isUnderRosetta(): Boolean {
    // sysctl.proc_translated - Exists and is 1 if the process is running under Rosetta 2 on Apple Silicon, 0 otherwise.
    val name = "sysctl.proc_translated"
    if (Os.current == Os.Mac) {
      try {
        val p = IntByReference()
        // The size passed in is INT_SIZE, the byte size of the IntByReference buffer p that
        // sysctlbyname writes into.
        val size = LibCAPI.size_t.ByReference(SystemB.INT_SIZE.toLong())
        // A -1 result means the lookup failed, so p is not read and false is returned; only a
        // value of exactly 1 counts as translated.
        val resultCode = SystemB.INSTANCE.sysctlbyname(name, p.pointer, size, null, LibCAPI.size_t.ZERO)
        if (resultCode != -1) {
          if (p.value == 1) {
            return true
          }
        }
      }
      catch (t: Throwable) {
        LOG.error("Failed to check if the process is running under Rosetta", t)
      }
    }
    return false
  }

  /**
   * Loaded on demand in matchesWindowsNativeArch, so a missing export surfaces there as a
   * Throwable that is caught and logged.
   */
  private interface Win32Kernel32 : StdCallLibrary {
    fun IsWow64Process2(hProcess: WinNT.HANDLE, pProcessMachine: WinDef.USHORTByReference, pNativeMachine: WinDef.USHORTByReference): Boolean
  }

  /**
   * Compared by value against nativeMachine in the when branches below.
   */
  private val IMAGE_FILE_MACHINE_ARM64 = WinDef.USHORT(0xAA64L)
  private val IMAGE_FILE_MACHINE_AMD64 = WinDef.USHORT(0x8664L)
  private val IMAGE_FILE_MACHINE_I386 = WinDef.USHORT(0x14C)

  @Suppress("SpellCheckingInspection")
  private fun matchesWindowsNativeArch(): Boolean {
    // Compares the native machine type reported by Windows with the architecture of the running process
    try {
      val processMachine = WinDef.USHORTByReference()
      val nativeMachine = WinDef.USHORTByReference()

      val kernel32 = Native.load("Kernel32", Win32Kernel32::class.java, W32APIOptions.UNICODE_OPTIONS) ?: return false
      val currentProcess = Kernel32.INSTANCE.GetCurrentProcess()
      // If the call returns false, control falls through to the final true, so a failed query
      // reports a match and no emulation.
      if (kernel32.IsWow64Process2(currentProcess, processMachine, nativeMachine)) {
        // Only nativeMachine is examined. For example, native ARM64 with CpuArch.X86_64 returns
        // false, so isRunningUnderEmulator reports true.
        when (nativeMachine.value) {
          IMAGE_FILE_MACHINE_ARM64 -> {
            return CpuArch.current == CpuArch.ARM64
          }
          // Both AMD64 and I386 native types expect an X86_64 process, so any other process arch
          // on these hosts returns false.
          IMAGE_FILE_MACHINE_AMD64,
          IMAGE_FILE_MACHINE_I386,
            -> {
            return CpuArch.current == CpuArch.X86_64
          }
        }
      }
    }
    catch (t: Throwable) {
      LOG.error("Failed to load Kernel32.IsWow64Process2 method", t)
    }
    // Reached on exceptions, a false API result or an unlisted machine type.
    return true
  }

}
