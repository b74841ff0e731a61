/*
 * Acts as a suspend callback that takes a connection state and drives the daemon through
 * DaemonClientImpl. While disconnected, it hands impl.retryForever a block that tries the
 * installed daemon first and then the bundled one. Each run of that block increments the attempt
 * counter shared through the AtomicReference. While connected, it repeats a responsiveness check
 * at impl.pingDelay. The counter must already hold a non-null value before invoke runs, because it
 * is unwrapped with !!.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.logger.LoggedError
import com.jetbrains.app.logger.error
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

// Keeps relaunching the daemon while disconnected and keeps checking that it responds while connected.
internal class DaemonClientImplJobClosure(
    private val impl: DaemonClientImpl,
    private val totalAttempts: AtomicReference<Int?>,
    private val launchScope: CoroutineScope,
) : suspend (DaemonConnectionState) -> Unit {

    override suspend fun invoke(state: DaemonConnectionState) {
        when (state) {
            DaemonConnectionState.Disconnected -> {
                // These persist across retries so each launch attempt receives the previous result
                // of its own kind.
                var lastLaunchCurrentResult: DaemonLaunchResult? = null
                var lastLaunchBundledResult: DaemonLaunchResult? = null
                impl.retryForever(impl::launchRetryDelay) { consecutiveAttempt ->
                    totalAttempts.set(totalAttempts.get()!! + 1)
                    with(launchScope) {
                        lastLaunchCurrentResult = impl.tryLaunchCurrentlyInstalled(totalAttempts.get()!!, consecutiveAttempt, lastLaunchCurrentResult)
                        // Returning from the block skips the bundled launch whenever the installed
                        // daemon started.
                        if (lastLaunchCurrentResult is DaemonLaunchResult.Success) return@retryForever
                        lastLaunchBundledResult = impl.tryUnpackAndLaunchBundled(totalAttempts.get()!!, consecutiveAttempt, lastLaunchBundledResult)
                        // Logs only when the consecutive attempt equals
                        // minLaunchRetryDelayAttempts. If that value is 3, the error is logged at
                        // attempt 3 rather than after every failure.
                        if (lastLaunchBundledResult !is DaemonLaunchResult.Success && consecutiveAttempt == impl.minLaunchRetryDelayAttempts) {
                            impl.daemonLogger.error(
                                LoggedError(
                                    "Failed to launch the daemon on consecutive attempt $consecutiveAttempt. Required version: ${impl.requiredVersion}. Last launch current: '$lastLaunchCurrentResult'. Last launch bundled: '$lastLaunchBundledResult'",
                                    null,
                                    true
                                )
                            )
                        }
                    }
                }
            }

            is DaemonConnectionState.Connected -> {
                impl.retryForever(delayDuration = { impl.pingDelay }) { impl.checkDaemonResponding() }
            }
        }
    }
}
