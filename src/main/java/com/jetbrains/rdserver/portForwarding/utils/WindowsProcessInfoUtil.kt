/*
 * Looks up a Windows process by ID and copies its fields into the shared ProcessInfo shape; a
 * failed lookup is logged and yields the all-null placeholder.
 */
package com.jetbrains.rdserver.portForwarding.utils

import com.intellij.community.wintools.WinProcessInfo
import com.intellij.openapi.diagnostic.thisLogger

/**
 * [ProcessInfoUtil] implementation for Windows.
 * Fetches process information using [WinProcessInfo].
 */
internal object WindowsProcessInfoUtil : ProcessInfoUtil {
  override fun get(pid: Long): ProcessInfoUtil.ProcessInfo {
    val processOrError = WinProcessInfo[pid]
    val processInfo =
      processOrError.getOrElse { exception ->
        thisLogger().warn(exception)
        // This return leaves get itself, not just the lambda, so a failure skips the mapping
        // below.
        return ProcessInfoUtil.missingProcessInfo
      }
    return ProcessInfoUtil.ProcessInfo(
      pid = processInfo.pid,
      commandLine = processInfo.commandLine,
      executable = processInfo.executable,
      parentPid = processInfo.parentId,
    )
  }
}
