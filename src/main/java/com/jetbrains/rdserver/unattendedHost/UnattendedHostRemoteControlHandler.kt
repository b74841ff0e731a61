package com.jetbrains.rdserver.unattendedHost

/** Whether the host is run under a remote controller, which may set its port and listen address. */
internal object UnattendedHostRemoteControlHandler {
  /** The controller's flags from the unattended.control property, or null when no controller runs the host. */
  fun controlFlags(): String? = System.getProperty("unattended.control")
}
