// Stands in for the pseudo-terminal library's Unix process (not the real library): a plain child process, no pty.
package com.pty4j.unix

import com.pty4j.PtyProcess
import java.io.File

class UnixPtyProcess(command: List<String>, directory: String?, environment: Map<String, String> = emptyMap()) :
  PtyProcess(ProcessBuilder(command).redirectErrorStream(true).apply {
    if (directory != null) directory(File(directory))
    environment().putAll(environment)
  }.start()) {

  /** Sends SIGHUP to the process. */
  fun hangup() {
    ProcessBuilder("kill", "-HUP", pid().toString()).start().waitFor()
  }
}
