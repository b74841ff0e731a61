package com.jetbrains.app.daemon.client

// Matches the first state in which the daemon is connected.
internal class DaemonClientImplAwaitConnectedClosure : suspend (DaemonConnectionState) -> Boolean {
    override suspend fun invoke(state: DaemonConnectionState): Boolean = state is DaemonConnectionState.Connected
}
