/*
 * Wraps a map from string keys to LogLevel values, with equality by content and a Builder for the
 * DSL function.
 */
package com.jetbrains.app.daemon.endpoints.system.shared.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public class LoggerLevels(
    @SerialName(value = "levels")
    @Contextual
    public val levels: Map<String, LogLevel>,
) {
    override fun toString(): String =
        buildString {
            append("LoggerLevels(")
            append("levels=$levels")
            append(")")
        }

    /**
     * Equality follows Map equality: the same entries match whatever their order or map
     * implementation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggerLevels) return false
        if (levels != other.levels) return false
        return true
    }

    override fun hashCode(): Int {
        val result = levels.hashCode()
        return result
    }

    public class Builder {
        /**
         * If build() runs before this is assigned, it throws UninitializedPropertyAccessException.
         */
        public lateinit var levels: Map<String, LogLevel>

        @PublishedApi
        internal fun build(): LoggerLevels =
            LoggerLevels(
                levels = levels,
            )
    }
}
