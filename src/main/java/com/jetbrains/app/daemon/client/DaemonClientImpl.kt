/*
 * Keeps a local daemon process reachable and tracks whether it answers. Two Ktor clients share one
 * CIO engine and send every request to the daemon's Unix socket. A background coroutine reacts to
 * each change of the connection state flow. Two launch paths exist: running the installed
 * executable with the required version, and unpacking and running the bundled copy. Each attempt
 * is timed, reported and logged, and repeated identical outcomes drop to trace level. A status
 * request after a successful launch moves the state to Connected, a later check can move it back
 * to Disconnected, both checks share one mutex, and close() releases the coroutine, clients,
 * engine and extracted bundle.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.daemon.endpoints.intellij.client.IntellijApi
import com.jetbrains.app.daemon.endpoints.intellij.client.IntellijApiImpl
import com.jetbrains.app.daemon.endpoints.ssh.client.SSHApi
import com.jetbrains.app.daemon.endpoints.ssh.client.SSHApiImpl
import com.jetbrains.app.daemon.endpoints.ssh.client.ws.DaemonSshWsApi
import com.jetbrains.app.daemon.endpoints.ssh.client.ws.DaemonSshWsApiImpl
import com.jetbrains.app.daemon.endpoints.system.client.DaemonApi
import com.jetbrains.app.daemon.endpoints.system.client.DaemonApiImpl
import com.jetbrains.app.daemon.endpoints.system.client.ws.DaemonSystemWsApi
import com.jetbrains.app.daemon.endpoints.system.client.ws.DaemonSystemWsApiImpl
import com.jetbrains.app.daemon.shared.DaemonExitCode
import com.jetbrains.app.daemon.shared.DaemonPaths
import com.jetbrains.app.daemon.shared.DaemonSocket
import com.jetbrains.app.daemon.shared.StatusCheck
import com.jetbrains.app.daemon.shared.checkDaemonResponding
import com.jetbrains.app.daemon.shared.isConnectionError
import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.error
import com.jetbrains.app.logger.info
import com.jetbrains.app.logger.tag
import com.jetbrains.app.logger.trace
import com.jetbrains.app.logger.warn

import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.pingInterval
import io.ktor.serialization.kotlinx.json.json

import java.nio.file.Path
import java.util.concurrent.atomic.AtomicReference

import kotlin.io.path.createDirectories
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * [DaemonClient] implementation.
 */
class DaemonClientImpl internal constructor(
    internal val daemonLogger: Logger,
    internal val jvmDebug: Boolean,
    extractor: DaemonExtractor,
    private val eventsReporter: DaemonEventsReporter?,
    private val cs: CoroutineScope
) : DaemonClient {
    /**
     * Passed to the installed executable as --require-version, and included in the startup log and
     * launch-error messages.
     */
    internal val requiredVersion: String = BuildInfo.VERSION

    /**
     * Launch backoff bounds used by launchRetryDelay. Attempts 1 through 10 wait the minimum,
     * attempts 11 through 49 rise linearly, and attempt 50 onward waits the maximum.
     */
    internal val minLaunchRetryDelay = 1.seconds
    internal val maxLaunchRetryDelay = 1.minutes
    internal val minLaunchRetryDelayAttempts = 10
    internal val maxLaunchRetryDelayAttempts = 50
    internal val pingDelay = 5.seconds

    /**
     * Owns the extracted bundle. It is filled by extractAndCache and cleared after a successful
     * bundled launch and again in close().
     */
    private val extractorHandler = DaemonExtractorHandler(daemonLogger, extractor)

    /**
     * Starts Disconnected. The two status checks below write it only while holding
     * statusCheckMutex.
     */
    private val _state = MutableStateFlow<DaemonConnectionState>(DaemonConnectionState.Disconnected)
    override val connectionState: StateFlow<DaemonConnectionState> get() = _state
    override suspend fun awaitConnected() {
        // Because a StateFlow replays its current value, this returns at once when the present
        // state already satisfies the predicate; otherwise it suspends until a matching state is
        // published.
        _state.first(DaemonClientImplAwaitConnectedClosure())
    }

    /**
     * Shared by both clients and closed only after both of them in close().
     */
    private val engine = CIO.create()
    /**
     * Used only for status checks. It has no retry plugin, so a dead socket surfaces straight away
     * as Error or NoResponse instead of being retried.
     */
    private val httpClient = HttpClient(engine) {
        defaultRequest {
            unixSocket(DaemonSocket.socketPath)
        }
        install(ContentNegotiation) {
            json()
        }
        install(Logging) {
            level = LogLevel.INFO
            logger = KtorLogger(daemonLogger.tag("Service HttpClient"))
        }
    }

    /**
     * Exposed to the API wrappers below, so all endpoint traffic goes through its retry and
     * WebSocket settings.
     */
    override val apiHttpClient = HttpClient(engine) {
        defaultRequest {
            unixSocket(DaemonSocket.socketPath)
        }
        install(ContentNegotiation) {
            json(Json {
                // Writes default field values and tolerates fields this client does not know,
                // which keeps older and newer daemon payloads parseable.
                encodeDefaults = true
                ignoreUnknownKeys = true
            })
        }
        install(WebSockets) {
            pingInterval = 5.seconds
        }
        install(Logging) {
            level = LogLevel.INFO
            logger = KtorLogger(daemonLogger.tag("HttpClient"))
        }
        install(HttpRequestRetry) {
            // noRetry() clears the default conditions, so after the next lines only exceptions
            // that isConnectionError accepts are retried, up to 10 times, while HTTP error
            // statuses are never retried.
            noRetry()
            delayMillis { attempt -> 0L }
            this.maxRetries = 10
            retryOnExceptionIf { _, cause ->
                cause.isConnectionError()
            }
            // The computed wait is zero milliseconds, and the pause itself is performed by this
            // custom delay step, built with this client instance.
            delay(DaemonClientImplApiHttpClientClosure(this@DaemonClientImpl))
        }
    }

    private val api: DaemonApi = DaemonApiImpl(apiHttpClient)
    /**
     * Both WebSocket wrappers receive awaitConnected as a suspend callback.
     */
    private val systemWsApi: DaemonSystemWsApi = DaemonSystemWsApiImpl(apiHttpClient) { awaitConnected() }

    private val intellijApi: IntellijApi = IntellijApiImpl(apiHttpClient)

    private val sshApi: SSHApi = SSHApiImpl(apiHttpClient)
    private val sshWsApi: DaemonSshWsApi = DaemonSshWsApiImpl(apiHttpClient) { awaitConnected() }

    /**
     * Starts as soon as the instance is built. Property initializers run top to bottom, so the
     * clients and API wrappers above already exist when this is launched.
     */
    private val job = cs.launch(CoroutineName("daemon-client")) {
        daemonLogger.info("JetBrains Daemon client v$requiredVersion\n${DaemonPaths.debugInfo()}")
        eventsReporter?.onDaemonClientStarted(requiredVersion)
        // Created once for the whole collection, so its count survives each restart of the
        // per-state block.
        val totalAttempts = AtomicReference<Int?>(0)
        // collectLatest cancels the running block whenever a new state is published. That
        // cancellation is what ends the awaitCancellation in checkDaemonRespondingAfterLaunch.
        _state.collectLatest(DaemonClientImplJobClosure(this@DaemonClientImpl, totalAttempts, this))
    }

    override fun api(): DaemonApi = api

    override fun systemWsApi(): DaemonSystemWsApi = systemWsApi

    override fun intellijApi(): IntellijApi = intellijApi

    override fun sshWsApi(): DaemonSshWsApi = sshWsApi

    override fun sshApi(): SSHApi = sshApi

    override fun close() {
        // Cancelling first stops further launch attempts before the clients and engine go away.
        job.cancel()
        // A client made on a given engine does not close with it: each is closed first.
        httpClient.close()
        apiHttpClient.close()
        engine.close()
        extractorHandler.cleanupCache()
    }

    /**
     * Example: attempt 30 gives a portion of (30 − 10) / 40 = 0.5, so the wait is 1 s + 59 s × 0.5
     * = 30.5 s. Attempt 11 gives 2.475 s, and attempt 50 or more gives 1 minute.
     */
    internal fun launchRetryDelay(attempt: Int): Duration {
        // Attempt numbers are 1-based, so zero or a negative value throws
        // IllegalArgumentException.
        require(attempt > 0) { "Unexpected attempt number $attempt" }
        return when {
            attempt <= minLaunchRetryDelayAttempts -> minLaunchRetryDelay
            attempt < maxLaunchRetryDelayAttempts -> {
                val totalRise = maxLaunchRetryDelay - minLaunchRetryDelay
                val currentPortionOfTotalRise =
                    (attempt - minLaunchRetryDelayAttempts).toDouble() / (maxLaunchRetryDelayAttempts - minLaunchRetryDelayAttempts)
                minLaunchRetryDelay + totalRise * currentPortionOfTotalRise
            }

            else -> maxLaunchRetryDelay
        }
    }

    /**
     * Attempts count from 1 and the loop only ends by throwing. The delay runs after every
     * attempt, including one that returned normally.
     */
    internal suspend fun retryForever(delayDuration: (Int) -> Duration, block: suspend (Int) -> Unit): Nothing {
        var attempt = 0
        while (true) {
            attempt++
            try {
                block(attempt)
            } catch (e: Throwable) {
                // Rethrows if this coroutine was cancelled, so cancellation is not logged and
                // swallowed like an ordinary failure.
                currentCoroutineContext().ensureActive()
                daemonLogger.error(e)
            }
            delay(delayDuration(attempt))
        }
    }

    /**
     * Runs the installed executable up to three times in a row, but only while it fails with
     * CONNECTION_TIMEOUT, waiting minLaunchRetryDelay between runs. Any other outcome, or the
     * third timeout, ends the loop.
     */
    internal suspend fun tryLaunchCurrentlyInstalled(
        totalAttempts: Int,
        consecutiveAttempt: Int,
        lastLaunchResult: DaemonLaunchResult?,
    ): DaemonLaunchResult {
        var launchCurrentAttemptNumber = 0
        while (true) {
            launchCurrentAttemptNumber++
            val debugPrefix: String = "current (attempt $totalAttempts $launchCurrentAttemptNumber/3)"
            val startTime = System.nanoTime()
            val launchResult = tryLaunchCurrentlyInstalled(debugPrefix)
            val launchDuration = (System.nanoTime() - startTime).nanoseconds
            eventsReporter?.reportLaunchAttempt(
                DaemonEventsReporter.LaunchSource.CURRENT_INSTALLED,
                launchResult,
                totalAttempts,
                consecutiveAttempt,
                launchDuration
            )
            // Every inner try is reported above, but only the final one is logged below.
            if (launchResult is DaemonLaunchResult.Failure && launchResult.exitCode == DaemonExitCode.CONNECTION_TIMEOUT && launchCurrentAttemptNumber < 3) {
                delay(minLaunchRetryDelay)
            } else {
                // An Exception on the very first attempt, when there is no earlier result, is not
                // logged here.
                if (lastLaunchResult != null || launchResult !is DaemonLaunchResult.Exception) {
                    logLaunchOutput(debugPrefix, lastLaunchResult, launchResult)
                }
                if (launchResult is DaemonLaunchResult.Success) {
                    // If the daemon answers, this call suspends until cancelled and does not
                    // return normally. The return below therefore happens only for failures,
                    // exceptions or an unresponsive daemon.
                    checkDaemonRespondingAfterLaunch(
                        source = DaemonEventsReporter.LaunchSource.CURRENT_INSTALLED,
                        totalAttempts = totalAttempts,
                        consecutiveAttempt = consecutiveAttempt
                    )
                }
                return launchResult
            }
        }
    }

    /**
     * Turns any non-cancellation throwable from the launch into an Exception result, so callers
     * see a value rather than a throw.
     */
    private suspend fun tryLaunchCurrentlyInstalled(debugPrefix: String): DaemonLaunchResult {
        return try {
            launch(
                debugPrefix = debugPrefix,
                executable = DaemonPaths.currentDaemonExecutable,
                arguments = arrayOf(
                    "--require-version", requiredVersion,
                )
            )
        } catch (e: Throwable) {
            currentCoroutineContext().ensureActive()
            DaemonLaunchResult.Exception(e)
        }
    }

    /**
     * Single bundled try with no inner timeout loop. It is reported and logged exactly as the
     * installed path, including the same post-launch status check.
     */
    internal suspend fun tryUnpackAndLaunchBundled(
        totalAttempts: Int,
        consecutiveAttempt: Int,
        lastLaunchResult: DaemonLaunchResult?,
    ): DaemonLaunchResult {
        val debugPrefix = "bundled (attempt $totalAttempts)"
        val startTime = System.nanoTime()
        val launchResult = tryUnpackAndLaunchBundled(debugPrefix)
        val launchDuration = (System.nanoTime() - startTime).nanoseconds
        eventsReporter?.reportLaunchAttempt(
            DaemonEventsReporter.LaunchSource.BUNDLED,
            launchResult,
            totalAttempts,
            consecutiveAttempt,
            launchDuration
        )
        logLaunchOutput(debugPrefix, lastLaunchResult, launchResult)
        if (launchResult is DaemonLaunchResult.Success) {
            checkDaemonRespondingAfterLaunch(
                source = DaemonEventsReporter.LaunchSource.BUNDLED,
                totalAttempts = totalAttempts,
                consecutiveAttempt = consecutiveAttempt
            )
        }
        return launchResult
    }

    private suspend fun tryUnpackAndLaunchBundled(debugPrefix: String): DaemonLaunchResult {
        return try {
            // Unpacks the bundle, then resolves the executable inside bundleDirectoryName.
            val extractedPath = extractorHandler.extractAndCache()
            val path = extractedPath.resolve(DaemonPaths.bundleDirectoryName)
            val executable = path.resolve(DaemonPaths.relativeExecutablePath)
            val result = launch(
                debugPrefix = debugPrefix,
                executable = executable,
                arguments = emptyArray(),
            )
            if (result is DaemonLaunchResult.Success) {
                // The extracted bundle is no longer needed once the daemon has been launched
                extractorHandler.cleanupCache()
            }
            result
        } catch (e: Throwable) {
            // Cancellation still propagates; every other failure, including extraction errors,
            // becomes an Exception result.
            currentCoroutineContext().ensureActive()
            DaemonLaunchResult.Exception(e)
        }
    }

    /**
     * Builds the command line, runs it on the IO dispatcher with the data directory as the working
     * directory, and maps the exit code to Success or Failure.
     */
    private suspend fun launch(
        debugPrefix: String,
        executable: Path,
        arguments: Array<String>
    ): DaemonLaunchResult {
        val launcherOutput = arrayListOf<String>()
        val commandLine = listOf(executable.toString(), *arguments)
        // Each argument is quoted only for messages and the result's command string; commandLine
        // is what gets executed.
        val command = commandLine.joinToString(" ") { "\"$it\"" }
        launcherOutput += "Launching '$command'..."
        val dataDir = DaemonPaths.dataDirectory
        // Creates the data directory if it is missing, so the process always has an existing
        // working directory.
        val cwd = dataDir.createDirectories()
        // The blocking process step runs off the caller's dispatcher and receives launcherOutput,
        // which is returned inside a Failure.
        val exitCode = withContext(
            Dispatchers.IO,
            DaemonClientImplLaunchExitCodeClosure(commandLine, cwd, this, debugPrefix, launcherOutput)
        )
        // Any exit code other than SUCCESS, including CONNECTION_TIMEOUT, is reported as a Failure
        // carrying the collected output.
        if (exitCode == DaemonExitCode.SUCCESS) {
            return DaemonLaunchResult.Success(command)
        } else {
            return DaemonLaunchResult.Failure(command, exitCode, launcherOutput)
        }
    }

    /**
     * Changes the environment only when jvmDebug is true; otherwise the builder is left as given.
     */
    internal fun setupDebug(builder: ProcessBuilder) {
        if (jvmDebug)
            builder.environment()["JETBRAINSD_DEBUG_PORT"] = "0"
    }

    /**
     * Compares with the previous result's descriptor, treating a missing previous result as null.
     * A new failure kind is logged in full, with output or stack trace, while a repeat of the same
     * kind goes to trace.
     */
    private fun logLaunchOutput(debugPrefix: String, lastResult: DaemonLaunchResult?, result: DaemonLaunchResult) {
        when (result) {
            is DaemonLaunchResult.Success -> {
                daemonLogger.info("$debugPrefix: Successfully launched ${result.command}")
            }

            is DaemonLaunchResult.Failure -> {
                if (lastResult?.descriptor != result.descriptor) {
                    daemonLogger.info("$debugPrefix: ${result.command} exit with ${result.exitCode}\n${result.output.joinToString("\n")}")
                } else daemonLogger.trace("$debugPrefix: ${result.command} exit with ${result.exitCode}")
            }

            is DaemonLaunchResult.Exception -> {
                if (lastResult?.descriptor != result.descriptor) {
                    daemonLogger.error(
                        "$debugPrefix: Failed to launch daemon. Required version: $requiredVersion",
                        result.throwable
                    )
                } else daemonLogger.trace("$debugPrefix: Failed to launch daemon ${result.throwable}")
            }
        }
    }

    /**
     * Serializes the post-launch check and the periodic check, so a Connected transition and a
     * Disconnected transition cannot interleave.
     */
    private val statusCheckMutex = Mutex()

    /**
     * Check if the daemon responds to status request to discover real state of the daemon.
     */
    private suspend fun checkDaemonRespondingAfterLaunch(
        source: DaemonEventsReporter.LaunchSource,
        totalAttempts: Int,
        consecutiveAttempt: Int,
    ) {
        // The lock stays held through awaitCancellation, so checkDaemonResponding waits until this
        // coroutine is cancelled.
        statusCheckMutex.withLock {
            // Throws IllegalStateException if called while already connected.
            check(_state.value is DaemonConnectionState.Disconnected)
            val status = checkDaemonRespondingInner()
            // Any Connected result, carrying the daemon pid, is published before suspending.
            if (status != DaemonConnectionState.Disconnected) {
                daemonLogger.info("Daemon state Disconnected -> Connected")
                _state.value = status
                awaitCancellation()
            }
            // Reached only when the launcher reported success but the status request failed;
            // control then returns to the caller for another attempt.
            daemonLogger.warn("Daemon does not respond after successful launcher execution")
            eventsReporter?.reportDaemonUnresponsiveAfterLaunch(source, totalAttempts, consecutiveAttempt)
        }
    }

    /**
     * Only moves Connected to Disconnected. It does nothing when already disconnected, and a
     * Connected result with a different pid does not update the state.
     */
    internal suspend fun checkDaemonResponding() {
        statusCheckMutex.withLock {
            if (_state.value is DaemonConnectionState.Connected) {
                when (val newState = checkDaemonRespondingInner()) {
                    DaemonConnectionState.Disconnected -> {
                        daemonLogger.info("Daemon state Connected -> Disconnected")
                        _state.value = newState
                    }

                    else -> {}
                }
            }
        }
    }

    private suspend fun checkDaemonRespondingInner(): DaemonConnectionState {
        val check =
            httpClient.checkDaemonResponding { daemonLogger.trace(it) }
        return when (check) {
            // Errors and missing responses both count as Disconnected, so callers cannot tell them
            // apart from the state alone.
            StatusCheck.Error, StatusCheck.NoResponse -> DaemonConnectionState.Disconnected
            is StatusCheck.Ok -> DaemonConnectionState.Connected(check.pid)
        }
    }
}
