// Stands in for the IDE terminal plug-in's local shell runner (not the real thing): starts the shell as a plain child
// process and links it to a widget through createTtyConnector.
package org.jetbrains.plugins.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.terminal.ui.TerminalWidget
import com.jediterm.terminal.TtyConnector
import com.pty4j.PtyProcess
import com.pty4j.unix.UnixPtyProcess
import java.nio.charset.Charset

open class LocalBlockTerminalRunner(val project: Project) {
  protected var myDefaultCharset: Charset? = Charsets.UTF_8

  open fun createProcess(options: ShellStartupOptions): PtyProcess {
    val command = options.shellCommand ?: listOf(System.getenv("SHELL") ?: "/bin/sh")
    return UnixPtyProcess(command, options.workingDirectory ?: System.getProperty("user.home"), options.envVariables)
  }

  open fun createTtyConnector(process: PtyProcess): TtyConnector =
    com.intellij.terminal.pty.PtyProcessTtyConnector(process, myDefaultCharset!!)

  @Deprecated("Use the reworked terminal")
  open fun createShellTerminalWidget(parent: Disposable, startupOptions: ShellStartupOptions): TerminalWidget {
    val connector = createTtyConnector(createProcess(startupOptions))
    Disposer.register(parent) { connector.close() }
    return object : TerminalWidget {
      override val ttyConnector: TtyConnector = connector
    }
  }

  open fun isGenOneTerminalEnabled(): Boolean = true

  open fun shouldShowPromotion(): Boolean = true
}
