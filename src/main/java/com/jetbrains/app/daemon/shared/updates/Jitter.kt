package com.jetbrains.app.daemon.shared.updates

import kotlin.random.Random
import kotlin.time.Duration

/**
 * Adds up to 15% of jitter to a duration.
 */
fun Duration.withJitter(random: Random = Random): Duration {
    // The factor lies in [0.85, 1.15), so ten minutes becomes 8.5 to 11.5 minutes.
    val factor = 1.0 + random.nextDouble(from = -0.15, until = 0.15)
    return this * factor
}
