package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import kotlinx.coroutines.CoroutineScope

class ApplyButtonSaveCoroutine(private val tab: PortForwardingGatewayTab, private val state: PortForwardingTabState) {
    suspend fun run(scope: CoroutineScope) {
        tab.save(state)
    }
}
