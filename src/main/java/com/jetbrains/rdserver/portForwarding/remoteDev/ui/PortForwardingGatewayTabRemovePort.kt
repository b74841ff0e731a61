/*
 * Removes the forwarded port at a list index when the shared flag is unset. It removes the port
 * from the per-client manager and then, if a focused project can be guessed, from that project's
 * persisted ports.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rdserver.portForwarding.PerProjectPortForwardingPersistentManager

internal class PortForwardingGatewayTabRemovePort(
    private val state: PortForwardingGatewayTab.PortForwardingTabState,
    private val perClientPortForwardingManager: PerClientPortForwardingManager,
    private val tab: PortForwardingGatewayTab,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        val flag = PortForwardingGatewayTab.getFlag()
        val port = state.forwardedPorts[index].forwardedPortProperty.value

        if (!flag) {
            // A row with no forwarded port value ends the call before either manager is touched.
            port ?: return
            perClientPortForwardingManager.removePort(port)
        }

        val rdProject = tab.tryGuessFocusedProject()
        if (flag || rdProject == null) return
        PerProjectPortForwardingPersistentManager.getInstance(rdProject).removeProjectPort(port!!)
    }
}
