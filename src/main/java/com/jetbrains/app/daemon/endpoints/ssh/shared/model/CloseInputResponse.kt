/*
 * Wire model holding whether closing the input succeeded. Its Builder backs the DSL constructor.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.properties.Delegates

@Serializable
data class CloseInputResponse(
    @SerialName("success")
    val success: Boolean,
) {
    class Builder {
        /**
         * Delegates.notNull makes build throw IllegalStateException if success was never assigned.
         */
        var success: Boolean by Delegates.notNull()

        internal fun build() = CloseInputResponse(
            success = success,
        )
    }
}
