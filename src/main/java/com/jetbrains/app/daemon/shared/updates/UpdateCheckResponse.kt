/*
 * Serializable response body holding the update check period as a Long.
 */
package com.jetbrains.app.daemon.shared.updates

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCheckResponse(
    /**
     * Update check period
     */
    val checkDelay: Long,
)
