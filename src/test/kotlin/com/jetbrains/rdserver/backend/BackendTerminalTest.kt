/*
 * Starts short /bin/sh commands through BackendTerminalRunner and reads the backend tty connector
 * to end of stream. It checks that what the connector publishes on its output signal are the UTF-8
 * bytes of the shell's text. The second test reads into the upper half of a buffer, so only the
 * chars actually read may be published. Each widget hangs on a disposable that is disposed in
 * finally.
 */
package com.jetbrains.rdserver.backend

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.terminal.BackendTerminalManager
import com.jetbrains.rdserver.terminal.BackendTerminalRunner
import com.jetbrains.rdserver.terminal.BackendTtyConnector
import org.jetbrains.plugins.terminal.ShellStartupOptions
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import com.jetbrains.testutil.testProject

class BackendTerminalTest {
  private val project = testProject("terminal-test")

  @Test
  fun `shell output reaches the connector as utf-8 bytes`() {
    val parent = Disposable { }
    try {
      @Suppress("DEPRECATION")
      val widget = BackendTerminalRunner(project).createShellTerminalWidget(parent, ShellStartupOptions(listOf("/bin/sh", "-c", "printf 'hé'")))
      assertTrue(widget in BackendTerminalManager.getInstance(project).terminals)

      val connector = widget.ttyConnector as BackendTtyConnector
      val bytes = mutableListOf<Byte>()
      connector.output.advise(Lifetime.Eternal) { bytes += it }
      val buf = CharArray(16)
      // Keeps reading until read returns a negative count, which ends the loop once the shell's
      // output is exhausted.
      while (connector.read(buf, 0, buf.size) >= 0) Unit

      // "hé" is three UTF-8 bytes, so this fails if the connector publishes its chars in another
      // encoding.
      assertEquals("hé", bytes.toByteArray().toString(Charsets.UTF_8))
      assertEquals(0, connector.waitFor())
    }
    finally {
      Disposer.dispose(parent)
    }
  }

  @Test
  fun `a read into the middle of the buffer publishes only the chars it read`() {
    val parent = Disposable { }
    try {
      @Suppress("DEPRECATION")
      val connector = BackendTerminalRunner(project).createShellTerminalWidget(parent, ShellStartupOptions(listOf("/bin/sh", "-c", "printf 'ok'"))).ttyConnector as BackendTtyConnector
      val bytes = mutableListOf<Byte>()
      connector.output.advise(Lifetime.Eternal) { bytes += it }
      val buf = CharArray(16) { 'x' }
      // Offset 8 and length 8 fill buf[8..15]; the 'x' padding in buf[0..7] must not turn up in
      // the output.
      while (connector.read(buf, 8, 8) >= 0) Unit

      assertEquals("ok", bytes.toByteArray().toString(Charsets.UTF_8))
    }
    finally {
      Disposer.dispose(parent)
    }
  }
}
