// Stands in for the host IDE platform's Windows process tools (not the real thing): reads the process through the JVM's
// process handles.
package com.intellij.community.wintools

import java.nio.file.Path

class WinProcessInfo(val pid: Long, val commandLine: String?, val executable: Path?, val parentId: Long?) {
  companion object {
    operator fun get(pid: Long): Result<WinProcessInfo> = runCatching {
      val handle = ProcessHandle.of(pid).orElseThrow { NoSuchElementException("No process $pid") }
      val info = handle.info()
      WinProcessInfo(pid, info.commandLine().orElse(null), info.command().map { Path.of(it) }.orElse(null), handle.parent().map { it.pid() }.orElse(null))
    }
  }
}
