package com.jetbrains.app.daemon.client

// Waits between retries of a request that lost its connection until the daemon is connected again.
internal class DaemonClientImplApiHttpClientClosure(
    private val impl: DaemonClientImpl,
) : suspend (Long) -> Unit {
    override suspend fun invoke(delayMillis: Long) {
        impl.awaitConnected()
    }
}
