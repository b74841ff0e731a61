// Stands in for the pseudo-terminal library's process type (not the real library): a plain child process, no pty.
package com.pty4j

import java.io.InputStream
import java.io.OutputStream

abstract class PtyProcess(protected val process: Process) : Process() {
  override fun getOutputStream(): OutputStream = process.outputStream
  override fun getInputStream(): InputStream = process.inputStream
  override fun getErrorStream(): InputStream = process.errorStream
  override fun waitFor(): Int = process.waitFor()
  override fun exitValue(): Int = process.exitValue()
  override fun destroy() = process.destroy()
  override fun isAlive(): Boolean = process.isAlive
  override fun pid(): Long = process.pid()
}
