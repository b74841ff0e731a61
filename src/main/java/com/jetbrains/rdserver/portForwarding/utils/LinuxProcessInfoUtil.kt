package com.jetbrains.rdserver.portForwarding.utils

import java.nio.file.Files
import java.nio.file.Path

/**
 * [ProcessInfoUtil] implementation for Linux.
 * Reads process information from /proc.
 */
internal object LinuxProcessInfoUtil : ProcessInfoUtil {
  override fun get(pid: Long): ProcessInfoUtil.ProcessInfo {
    val dir = Path.of("/proc", pid.toString())
    if (!Files.isDirectory(dir)) return ProcessInfoUtil.missingProcessInfo
    val commandLine = runCatching { Files.readString(dir.resolve("cmdline")).trimEnd('\u0000').replace('\u0000', ' ') }.getOrNull()
    val executable = runCatching { Files.readSymbolicLink(dir.resolve("exe")) }.getOrNull()
    // the field after the parenthesized command name: state, then the parent pid
    val parentPid = runCatching { Files.readString(dir.resolve("stat")).substringAfterLast(')').trim().split(' ')[1].toLong() }.getOrNull()
    return ProcessInfoUtil.ProcessInfo(pid, commandLine, executable, parentPid)
  }
}
