/*
 * Predicate that is true when a forwarded port's status property currently holds CREATED.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import portForwarding.remoteDev.ui.ForwardedPortUiData
import portForwarding.remoteDev.ui.Status

internal object PortForwardingGatewayTabCancel1 : Function1<ForwardedPortUiData, Boolean> {
    override fun invoke(port: ForwardedPortUiData): Boolean =
        port.statusProperty.value == Status.CREATED
}
