package com.jetbrains.rdserver.portForwarding.utils

import com.intellij.openapi.util.SystemInfo
import java.nio.file.Path

/**
 * Retrieves process information using appropriate OS-specific implementation.
 * Provides flexible access to process details like command line, executable path, and parent PID.
 */
interface ProcessInfoUtil {
  /**
   * Fetches information about a process by its [pid].
   *
   * @param pid The process ID to query.
   * @return [ProcessInfo] object with details, or [missingProcessInfo] if not found.
   */
  fun get(pid: Long): ProcessInfo

  /**
   * Holds process attributes.
   *
   * @property pid Unique ID of the process.
   * @property commandLine Command line used to start the process.
   * @property executable File path to the process executable.
   * @property parentPid Parent process ID.
   */
  class ProcessInfo(
    val pid: Long?,
    val commandLine: String?,
    val executable: Path?,
    val parentPid: Long?,
  )

  companion object {
    /**
     * Placeholder for missing/unavailable process information.
     */
    val missingProcessInfo = ProcessInfo(null, null, null, null)

    /**
     * Returns the appropriate [ProcessInfoUtil] implementation based on the current OS.
     *
     * @throws IllegalStateException if the OS is unsupported.
     */
    fun getForCurrentOs(): ProcessInfoUtil =
      when {
        SystemInfo.isLinux -> LinuxProcessInfoUtil
        SystemInfo.isMac -> MacOSProcessInfoUtil
        SystemInfo.isWindows -> WindowsProcessInfoUtil
        else -> error("${SystemInfo.OS_NAME}")
      }
  }
}
