/*
 * Turns a port the manager already forwards into a tab row, choosing the row type from the port's
 * configuration.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

object ForwardPortUiDataFactory {
  /** The row of a port the manager forwards, its values read from the port. */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    // Reversed is tested before exposed, so a configuration matching both gets a client-port row;
    // anything else becomes a host-port row.
    val data = when {
      port.configuration.isPerClientReversedForwardedPort -> ForwardedReversePortUiData(lifetime, port)
      port.configuration.isExposedPort -> ForwardedExposedPortUiData(lifetime, port)
      else -> ForwardedDirectPortUiData(lifetime, port)
    }
    // reset fills the row's values from the port before it is returned.
    data.reset()
    return data
  }
}
