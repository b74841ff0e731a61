/*
 * Decides when the daemon client should ask for updates, based on launch failure reports, and
 * keeps a small JSON state file between runs. Reporter callbacks pick out the moment a streak of
 * consecutive failed attempts reaches a set count, and `scheduleCheck` then starts a background
 * coroutine. In that coroutine, `checkForUpdates` runs under a mutex. It reads and updates the
 * state, skips the check if the saved delay has not passed, and otherwise calls the checker. On an
 * HTTP failure it doubles the delay, and on success it stores the delay the checker returned.
 */
package com.jetbrains.app.daemon.client.updates

import com.jetbrains.app.daemon.client.DaemonEventsReporter
import com.jetbrains.app.daemon.client.DaemonLaunchResult
import com.jetbrains.app.daemon.shared.DaemonPaths
import com.jetbrains.app.daemon.shared.updates.DEFAULT_JETBRAINS_DAEMON_UPDATE_HOST
import com.jetbrains.app.daemon.shared.updates.UpdateCheckState
import com.jetbrains.app.daemon.shared.updates.daemonUpdateHost
import com.jetbrains.app.daemon.shared.updates.withJitter
import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.info
import com.jetbrains.app.logger.tag
import com.jetbrains.app.logger.warn
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.readText
import kotlin.io.path.writeText
import kotlin.random.Random
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

/**
 * A check is scheduled only when the consecutive attempt number equals this count exactly, so a
 * long failure streak triggers it once and not on every later attempt.
 */
const val launchAttemptsForUpdatesCheckDecision = 7

private const val defaultUpdateCheckDelay = 60L * 60L * 24L /* 1 day */

internal class DaemonClientUpdateCheckerImpl(
    private val cs: CoroutineScope,
    private val updatesChecker: DaemonClientUpdateChecker,
    private val logger: Logger = Logger.tag("DaemonUpdateChecker"),
) : DaemonEventsReporter {
    private val stateFilePath: Path = DaemonPaths.dataDirectory.resolve("client-updates-state.json")
    /**
     * Holds the exit code of the latest `Failure` from any source; it is passed along with the
     * next check.
     */
    private var lastFailedLaunchExitCode: Int? = null

    override fun onDaemonClientStarted(requiredVersion: String) {
        // no-op
    }

    override fun reportLaunchAttempt(
        source: DaemonEventsReporter.LaunchSource,
        launchResult: DaemonLaunchResult,
        totalAttempts: Int,
        consecutiveAttempt: Int,
        duration: Duration,
    ) {
        if (launchResult is DaemonLaunchResult.Success) {
            return
        }
        if (launchResult is DaemonLaunchResult.Failure) {
            // This is recorded before the source filter, so failures of non-bundled launches still
            // update the code sent later.
            lastFailedLaunchExitCode = launchResult.exitCode.value
        }
        if (source != DaemonEventsReporter.LaunchSource.BUNDLED) {
            return
        }

        if (launchAttemptsForUpdatesCheckDecision != consecutiveAttempt) {
            return
        }
        scheduleCheck("launch_failure")
    }

    override fun reportDaemonUnresponsiveAfterLaunch(
        source: DaemonEventsReporter.LaunchSource,
        totalAttempts: Int,
        consecutiveAttempt: Int,
    ) {
        if (launchAttemptsForUpdatesCheckDecision != consecutiveAttempt) {
            return
        }

        scheduleCheck("daemon_unresponsive_after_launch")
    }

    @Suppress("TooGenericExceptionCaught")
    private fun scheduleCheck(reason: String) {
        // The field is read here, before launching, so the coroutine reports the value as it was
        // when the check was scheduled.
        val exitCode = lastFailedLaunchExitCode
        cs.launch(Dispatchers.IO) {
            try {
                checkForUpdates(
                    updatesChecker,
                    reason,
                    launchFailureExitCode = exitCode,
                )
            } catch (e: Exception) {
                // If the scope was cancelled, this rethrows the cancellation instead of logging it
                // as a failed check.
                currentCoroutineContext().ensureActive()
                logger.warn(
                    "Failed to request updates ($reason): ${e.javaClass.canonicalName}:${e.message}",
                )
            }
        }
    }

    private val checkMutex = Mutex()
    private val json = Json { ignoreUnknownKeys = true }

    @OptIn(ExperimentalTime::class)
    private suspend fun checkForUpdates(
        checker: DaemonClientUpdateChecker,
        triggerReason: String,
        launchFailureExitCode: Int? = null,
        clock: Clock = Clock.System,
        random: Random = Random.Default,
    ) {
        // The mutex serializes checks, so two triggers cannot read and write the state file at the
        // same time.
        checkMutex.withLock {
            val shouldCheckForUpdate =
                !(daemonUpdateHost == DEFAULT_JETBRAINS_DAEMON_UPDATE_HOST && checker.isApplicationSnapshot())
            if (!shouldCheckForUpdate) {
                logger.info("Updates check is disabled")
                return
            }

            val now = clock.now()
            val currentState = readState() ?: defaultState()
            // The incremented trigger count is saved before the due-time test, so skipped triggers
            // add up and are reported with the next real check, which resets the count to 0.
            val newState = currentState.copy(triggerCount = currentState.triggerCount + 1)
            saveState(newState)

            val previousCheckTime = Instant.fromEpochMilliseconds(newState.previousCheckTimeMs)
            val previousCheckDelay = newState.checkDelaySeconds.toDuration(DurationUnit.SECONDS)
            // For example, with the last check at time T and a delay of 86400 seconds, the next
            // check is due around T plus one day, shifted by jitter.
            val nextCheckTimeMinimal = previousCheckTime + previousCheckDelay.withJitter(random)

            if (nextCheckTimeMinimal > now) {
                logger.info("Updates check skipped: next check not due yet")
                return
            }

            try {
                val decision = checker.checkForUpdates(
                    triggerReason,
                    newState.triggerCount,
                    launchFailureExitCode,
                )
                val finalState = UpdateCheckState(
                    previousCheckTimeMs = clock.now().toEpochMilliseconds(),
                    checkDelaySeconds = decision?.checkDelay ?: newState.checkDelaySeconds,
                    triggerCount = 0,
                )
                saveState(finalState)
                logger.info("Updates check completed successfully")
            } catch (e: UpdateCheckHttpException) {
                // Only HTTP failures back off, for example from 86400 to 172800 seconds. Other
                // exceptions reach `scheduleCheck`'s handler, and the state keeps its incremented
                // count and old check time.
                val fallbackState = newState.copy(
                    previousCheckTimeMs = clock.now().toEpochMilliseconds(),
                    checkDelaySeconds = previousCheckDelay.inWholeSeconds * 2,
                )
                saveState(fallbackState)
                logger.warn(
                    "Updates check failed, doubling check delay: " +
                            "${e.javaClass.canonicalName} - ${e.message}"
                )
            }
        }
    }

    /**
     * A start time this far in the past makes the first check due at once, and halving
     * `Long.MIN_VALUE` leaves room to add the delay.
     */
    private fun defaultState(): UpdateCheckState = UpdateCheckState(
        previousCheckTimeMs = Long.MIN_VALUE / 2,
        checkDelaySeconds = defaultUpdateCheckDelay,
        triggerCount = 0,
    )

    @OptIn(ExperimentalTime::class)
    @Suppress("TooGenericExceptionCaught", "RedundantNullableReturnType")
    private fun readState(): UpdateCheckState? {
        return try {
            val state = json.decodeFromString<UpdateCheckState>(stateFilePath.readText())
            when {
                // A missing or unreadable file, a timestamp in the future, or a non-positive delay
                // all yield null, and the caller then falls back to the default state.
                state.previousCheckTimeMs > Clock.System.now().toEpochMilliseconds() -> null
                state.checkDelaySeconds <= 0L -> null

                else -> state
            }
        } catch (_: Exception) {
            null
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun saveState(state: UpdateCheckState) {
        try {
            // Save errors are only logged, so the next read may still see the older state.
            Files.createDirectories(stateFilePath.parent)
            stateFilePath.writeText(json.encodeToString<UpdateCheckState>(state))
        } catch (e: Exception) {
            logger.warn("Failed to save client updates state", e)
        }
    }
}
