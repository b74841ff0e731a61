/*
 * Passes the captured state to the tab's save method when the coroutine runs.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import kotlinx.coroutines.CoroutineScope

internal class ApplyButtonSaveCoroutine(private val tab: PortForwardingGatewayTab, private val state: PortForwardingTabState) {
    suspend fun run(scope: CoroutineScope) {
        tab.save(state)
    }
}
