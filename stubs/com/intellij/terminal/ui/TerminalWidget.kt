// Stands in for the host IDE platform's terminal widget (not the real thing).
package com.intellij.terminal.ui

import com.jediterm.terminal.TtyConnector

interface TerminalWidget {
  val ttyConnector: TtyConnector?
}
