package com.jetbrains.app.daemon.client

import com.jetbrains.app.daemon.client.updates.DaemonClientUpdateCheckerImpl
import com.jetbrains.app.daemon.client.updates.HttpDaemonClientUpdateChecker
import com.jetbrains.app.daemon.endpoints.intellij.client.IntellijApi
import com.jetbrains.app.daemon.endpoints.ssh.client.SSHApi
import com.jetbrains.app.daemon.endpoints.ssh.client.ws.DaemonSshWsApi
import com.jetbrains.app.daemon.endpoints.system.client.DaemonApi
import com.jetbrains.app.daemon.endpoints.system.client.ws.DaemonSystemWsApi
import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.tag
import io.ktor.client.HttpClient
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.StateFlow

interface DaemonClient : AutoCloseable {
    @Throws(IOException::class)
    override fun close()

    /**
     * Obtains the REST API for interacting with the daemon.
     */
    fun api(): DaemonApi

    /**
     * Obtains the system WS API of the daemon.
     */
    fun systemWsApi(): DaemonSystemWsApi

    /**
     * Obtains the HTTP API for IntelliJ-specific features.
     */
    fun intellijApi(): IntellijApi

    /**
     * Obtains the HTTP API for SSH features.
     */
    fun sshApi(): SSHApi

    /**
     * Obtains the WS API for SSH features.
     */
    fun sshWsApi(): DaemonSshWsApi

    /**
     * Suspends until the client is connected to the daemon.
     */
    suspend fun awaitConnected()

    /**
     * The current connection state of the daemon client.
     */
    val connectionState: StateFlow<DaemonConnectionState>

    /**
     * Exposes the underlying Ktor HTTP client.
     */
    val apiHttpClient: HttpClient

    companion object {
        suspend fun daemonClient(
            logger: Logger = Logger.tag("DaemonClient"),
            jvmDebug: Boolean = false,
            eventsReporters: List<DaemonEventsReporter> = emptyList(),
            extractor: DaemonExtractor,
        ): DaemonClient {
            // The update check hears of every launch beside the caller's reporters.
            @Suppress("NAME_SHADOWING")
            val eventsReporters = eventsReporters + DaemonClientUpdateCheckerImpl(GlobalScope, HttpDaemonClientUpdateChecker())
            // Zero reporters yields null, one is used as is, and two or more are wrapped so
            // failures are isolated per reporter.
            val eventsReporter = when (eventsReporters.size) {
                0, 1 -> {
                    eventsReporters.firstOrNull()
                }
                else -> {
                    CompositeDaemonEventsReporter(eventsReporters, logger)
                }
            }

            // GlobalScope means the client's background work is not tied to the caller's scope;
            // only close() ends it.
            val daemonClient = DaemonClientImpl(logger, jvmDebug, extractor, eventsReporter, GlobalScope)
            // Close the client only if connecting fails; on success the caller owns it.
            try {
                daemonClient.awaitConnected()
            } catch (t: Throwable) {
                // Throwable is caught so cancellation also closes the client. A close failure is
                // attached as suppressed, so the original connection error stays the one thrown.
                try {
                    daemonClient.close()
                } catch (closeThrowable: Throwable) {
                    t.addSuppressed(closeThrowable)
                }
                throw t
            }
            // Returned only after the connection succeeded; from here the caller must close it.
            return daemonClient
        }
    }
}
