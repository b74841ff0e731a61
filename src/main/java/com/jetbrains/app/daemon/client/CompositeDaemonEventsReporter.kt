/*
 * Fans each daemon event out to every wrapped reporter in list order, so callers can hold several
 * reporters behind one DaemonEventsReporter. Each delegate call is isolated: an Exception from one
 * reporter is logged as a warning, and the remaining reporters still receive the event.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.warn
import kotlin.time.Duration

/**
 * A [DaemonEventsReporter] that allows combining multiple reporters into one.
 */
internal class CompositeDaemonEventsReporter(
    private val reporters: List<DaemonEventsReporter>,
    private val logger: Logger,
) : DaemonEventsReporter {

    /**
     * Fewer than two reporters is rejected with IllegalArgumentException;
     * DaemonClient.daemonClient passes a lone reporter directly instead of wrapping it.
     */
    init {
        val reportersCount = reporters.size
        require(reportersCount > 1) { "At least 2 reporters must be provided, got $reportersCount" }
    }

    override fun onDaemonClientStarted(requiredVersion: String) {
        reporters.forEach {
            try {
                it.onDaemonClientStarted(requiredVersion)
            } catch (e: Exception) {
                // The warning names the delegate's simple class name; Errors that are not
                // Exceptions still propagate and skip later reporters.
                logger.warn("Reporter ${it.javaClass.simpleName} failed to report client start", e)
            }
        }
    }

    override fun reportLaunchAttempt(
        source: DaemonEventsReporter.LaunchSource,
        launchResult: DaemonLaunchResult,
        totalAttempts: Int,
        consecutiveAttempt: Int,
        duration: Duration,
    ) {
        reporters.forEach {
            try {
                // Arguments are forwarded unchanged, so every delegate sees the same attempt
                // counts and duration.
                it.reportLaunchAttempt(
                    source,
                    launchResult,
                    totalAttempts,
                    consecutiveAttempt,
                    duration,
                )
            } catch (e: Exception) {
                logger.warn("Reporter ${it.javaClass.simpleName} failed to report launch attempt", e)
            }
        }
    }

    override fun reportDaemonUnresponsiveAfterLaunch(
        source: DaemonEventsReporter.LaunchSource,
        totalAttempts: Int,
        consecutiveAttempt: Int,
    ) {
        reporters.forEach {
            try {
                it.reportDaemonUnresponsiveAfterLaunch(source, totalAttempts, consecutiveAttempt)
            } catch (e: Exception) {
                logger.warn("Reporter ${it.javaClass.simpleName} failed to report daemon unresponsive after launch", e)
            }
        }
    }
}
