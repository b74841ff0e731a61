/*
 * Models the client's link to the daemon: disconnected, or connected to a known process id.
 */
package com.jetbrains.app.daemon.client

sealed interface DaemonConnectionState {
    data object Disconnected : DaemonConnectionState
    data class Connected(private val daemonPid: Long) : DaemonConnectionState
}
