// Stands in for the host IDE platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import javax.swing.Icon

/** How a port is shown; its name and description may be edited. */
data class PortPresentation(
  var name: String? = null,
  var description: String? = null,
  val icon: Icon? = null,
  val tooltip: String? = null,
)
