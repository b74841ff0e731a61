package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** Where a row of the port forwarding tab stands. */
sealed class PortForwardingStatus {
  /** The port is forwarded and its counterpart listens. */
  object Success : PortForwardingStatus()

  /** The port is not forwarded yet, or its counterpart does not listen yet. */
  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon get() = AllIcons.General.Information

    fun getMessage(port: ForwardedPort?): String =
      if (port == null) "Not forwarded yet" else "Waiting for port ${port.counterpartPortNumber} to listen"
  }

  /** The port could not be forwarded, for [reason]. */
  class Error(val reason: String) : PortForwardingStatus()
}

/** The status of a row and the icon it shows. */
class PortForwardingStatusProperty {
  val status: IProperty<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: IProperty<Icon> = Property(PortForwardingStatus.Pending.defaultIcon)
}
