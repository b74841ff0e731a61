/*
 * Serializable value holding a millisecond timestamp, a delay in seconds and a count.
 */
package com.jetbrains.app.daemon.shared.updates

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCheckState(
  val previousCheckTimeMs: Long,
  val checkDelaySeconds: Long,
  val triggerCount: Int
)
