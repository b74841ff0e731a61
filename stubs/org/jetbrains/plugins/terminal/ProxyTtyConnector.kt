// Stands in for the IDE terminal plug-in's wrapping connector (not the real thing).
package org.jetbrains.plugins.terminal

import com.jediterm.terminal.TtyConnector

interface ProxyTtyConnector : TtyConnector {
  val connector: TtyConnector
}
