/*
 * Captures a connected value at construction and writes it into the user's properties whenever
 * invoked.
 */
package com.jetbrains.rdserver.followMe

import com.jetbrains.codeWithMe.model.RdUserProperties
import kotlinx.coroutines.CoroutineScope

/**
 * Sets the user's connected flag
 */
internal class GuestFollowMeConnectedUpdate(private val userProperties: RdUserProperties, private val connected: Boolean) {
  suspend operator fun invoke(scope: CoroutineScope) {
    // Repeated calls reapply the same stored value.
    userProperties.connected.set(connected)
  }
}
