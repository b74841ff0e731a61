/*
 * Holds a serializable start and end port pair that is compared by value. Because the constructor
 * is internal, outside callers create one through the top-level PortRange function. That function
 * runs the caller's lambda on a Builder and then builds the range. No ordering between start and
 * end is checked.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlin.properties.Delegates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PortRange internal constructor(
    @SerialName("start") val start: Int,
    @SerialName("end") val end: Int,
) {
    override fun toString(): String = buildString {
        append("PortRange(")
        append("start=$start, ")
        append("end=$end")
        append(")")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortRange) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        // Gives 31*start + end; for example, start 22 and end 80 hash to 762.
        result = 31 * result + end.hashCode()
        return result
    }

    class Builder {
        /**
         * If the lambda never assigns start or end, Delegates.notNull makes build throw
         * IllegalStateException.
         */
        var start: Int by Delegates.notNull()
        var end: Int by Delegates.notNull()

        internal fun build(): PortRange = PortRange(start, end)
    }
}

fun PortRange(block: PortRange.Builder.() -> Unit): PortRange {
    val builder = PortRange.Builder()
    builder.block()
    return builder.build()
}
