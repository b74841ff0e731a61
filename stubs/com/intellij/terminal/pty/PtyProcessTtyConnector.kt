// Stands in for the host IDE platform's terminal connector over a process (not the real thing).
package com.intellij.terminal.pty

import com.jediterm.core.util.TermSize
import com.jediterm.terminal.TtyConnector
import com.pty4j.PtyProcess
import java.awt.Dimension
import java.io.InputStreamReader
import java.nio.charset.Charset

open class PtyProcessTtyConnector(private val process: PtyProcess, private val charset: Charset) : TtyConnector {
  private val reader = InputStreamReader(process.inputStream, charset)

  override fun read(buf: CharArray, offset: Int, length: Int): Int = reader.read(buf, offset, length)
  override fun write(bytes: ByteArray) {
    process.outputStream.write(bytes)
    process.outputStream.flush()
  }
  override fun write(string: String) = write(string.toByteArray(charset))
  override fun isConnected(): Boolean = process.isAlive
  override fun waitFor(): Int = process.waitFor()
  override fun ready(): Boolean = reader.ready()
  override fun getName(): String = "Local"
  override fun close() = process.destroy()
  override fun resize(termSize: TermSize) = resize(Dimension(termSize.columns, termSize.rows))

  /** The stand-in's process has no pty, so there is no window size to change. */
  open fun resize(termWinSize: Dimension) {}
}
