/*
 * Defines the callbacks the daemon client uses to report its start with the required version, each
 * launch attempt's source, result, attempt counts and duration, and a daemon that stays
 * unresponsive after launch.
 */
package com.jetbrains.app.daemon.client

import kotlin.time.Duration

interface DaemonEventsReporter {

    enum class LaunchSource {
        CURRENT_INSTALLED,
        BUNDLED
    }

    fun onDaemonClientStarted(requiredVersion: String)
    fun reportLaunchAttempt(
        source: LaunchSource,
        launchResult: DaemonLaunchResult,
        totalAttempts: Int,
        consecutiveAttempt: Int,
        duration: Duration
    )
    fun reportDaemonUnresponsiveAfterLaunch(source: LaunchSource, totalAttempts: Int, consecutiveAttempt: Int)
}
