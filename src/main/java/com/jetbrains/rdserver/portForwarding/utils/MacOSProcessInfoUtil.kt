package com.jetbrains.rdserver.portForwarding.utils

import java.nio.file.Path

/**
 * [ProcessInfoUtil] implementation for macOS.
 * Asks `ps` for the parent pid, the executable and the command line.
 */
internal object MacOSProcessInfoUtil : ProcessInfoUtil {
  override fun get(pid: Long): ProcessInfoUtil.ProcessInfo {
    fun ps(field: String): String? {
      val process = ProcessBuilder("ps", "-o", "$field=", "-p", pid.toString()).redirectErrorStream(true).start()
      val output = process.inputStream.bufferedReader().readText().trim()
      return if (process.waitFor() == 0 && output.isNotEmpty()) output else null
    }
    val parentPid = ps("ppid")?.toLongOrNull() ?: return ProcessInfoUtil.missingProcessInfo
    return ProcessInfoUtil.ProcessInfo(pid, ps("args"), ps("comm")?.let { Path.of(it) }, parentPid)
  }
}
