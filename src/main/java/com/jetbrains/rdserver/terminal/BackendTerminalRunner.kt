/*
 * Builds block-terminal widgets and pty connectors for the backend by extending the local runner.
 * Each widget the parent creates is bound to the project's BackendTerminalManager. Each pty
 * process is wrapped in a BackendTtyConnector whose inner close hangs up Unix shells before
 * forcing termination. The gen-one terminal and its promotion stay available only while the
 * project has no remote client sessions.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.project.Project
import com.intellij.terminal.pty.PtyProcessTtyConnector
import com.intellij.terminal.ui.TerminalWidget
import com.intellij.util.concurrency.AppExecutorUtil
import com.jediterm.terminal.TtyConnector
import com.jetbrains.rd.platform.util.noReenter
import com.pty4j.PtyProcess
import com.pty4j.unix.UnixPtyProcess
import org.jetbrains.plugins.terminal.LocalBlockTerminalRunner
import org.jetbrains.plugins.terminal.ShellStartupOptions
import java.awt.Dimension
import java.util.concurrent.TimeUnit

internal class BackendTerminalRunner(project: Project) : LocalBlockTerminalRunner(project) {

  @Suppress("OVERRIDE_DEPRECATION")
  override fun createShellTerminalWidget(parent: Disposable, startupOptions: ShellStartupOptions): TerminalWidget {
    val widget = super.createShellTerminalWidget(parent, startupOptions)

    // Binding runs under noReenter on the manager's terminalCreationInProcess flag, and only after
    // the parent has finished creating the widget.
    noReenter(BackendTerminalManager.getInstance(project).terminalCreationInProcess) {
      BackendTerminalManager.bindTerminal(project, widget)
    }

    return widget
  }

  override fun createTtyConnector(process: PtyProcess): TtyConnector {
    return BackendTtyConnector(project, object : PtyProcessTtyConnector(process, myDefaultCharset!!) {
      override fun close() {
        if (process is UnixPtyProcess) {
          // Ask the shell to exit with SIGHUP; destroy it if it is still alive a second later.
          process.hangup()
          // The check runs once, 1000 ms later, on the shared scheduler, and a shell that has
          // already exited is left alone.
          AppExecutorUtil.getAppScheduledExecutorService().schedule(Runnable {
            if (!process.isAlive()) return@Runnable
            LOG.info("Terminal hasn't been terminated by SIGHUP, performing default termination")
            process.destroy()
          }, 1000, TimeUnit.MILLISECONDS)
          return
        }
        // Non-Unix processes are destroyed at once, with no grace period.
        process.destroy()
      }

      override fun resize(termWinSize: Dimension) {
        if (LOG.isDebugEnabled) LOG.debug("resize to $termWinSize")
        super.resize(termWinSize)
      }
    })
  }

  /**
   * Even one remote session disables it; with none, the parent's setting decides.
   */
  override fun isGenOneTerminalEnabled(): Boolean = super.isGenOneTerminalEnabled() && ClientSessionsUtil.sessions(project, ClientKind.REMOTE).none()

  override fun shouldShowPromotion(): Boolean = super.shouldShowPromotion() && ClientSessionsUtil.sessions(project, ClientKind.REMOTE).none()
}
