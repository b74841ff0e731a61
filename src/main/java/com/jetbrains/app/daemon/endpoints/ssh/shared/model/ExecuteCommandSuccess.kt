/*
 * Holds the details returned when a command starts: a process identifier, two socket paths and an
 * optional proxy port, with value-style equality and a readable string form. Besides the
 * constructor, instances can be built through a DSL: the top-level function creates a Builder,
 * runs the caller's block on it and calls build. The three string fields must be set in that
 * block, while the port defaults to null.
 */
package com.jetbrains.app.daemon.endpoints.ssh.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("success")
class ExecuteCommandSuccess(
    /**
     * Identifies the process.
     */
    @SerialName("processId")
    val processId: String,

    /**
     * The socket path used for the process's stdin and stdout.
     */
    @SerialName("stdinStdoutSocketPath")
    val stdinStdoutSocketPath: String,

    /**
     * The socket path used for the process's stderr output.
     */
    @SerialName("stderrSocketPath")
    val stderrSocketPath: String,

    /**
     * The dynamic proxy port, if any.
     */
    @SerialName("dynamicProxyPort")
    val dynamicProxyPort: Int? = null,
) : ExecuteCommandResponse {
    /**
     * Lists every field in declaration order, printing an absent port as "null".
     */
    override fun toString(): String = buildString {
        append("ExecuteCommandSuccess(")
        append("processId=$processId, ")
        append("stdinStdoutSocketPath=$stdinStdoutSocketPath, ")
        append("stderrSocketPath=$stderrSocketPath, ")
        append("dynamicProxyPort=$dynamicProxyPort")
        append(")")
    }

    /**
     * Two responses are equal only when the process id, both socket paths and the port all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecuteCommandSuccess) return false
        if (processId != other.processId) return false
        if (stdinStdoutSocketPath != other.stdinStdoutSocketPath) return false
        if (stderrSocketPath != other.stderrSocketPath) return false
        if (dynamicProxyPort != other.dynamicProxyPort) return false
        return true
    }

    /**
     * Combines the same four fields as equals with the usual 31 multiplier; a null port
     * contributes 0, which keeps hashes consistent with equals.
     */
    override fun hashCode(): Int {
        var result = processId.hashCode()
        result = 31 * result + stdinStdoutSocketPath.hashCode()
        result = 31 * result + stderrSocketPath.hashCode()
        result = 31 * result + (dynamicProxyPort?.hashCode() ?: 0)
        return result
    }

    /**
     * Mutable holder used by the DSL; the three lateinit strings have no default value.
     */
    class Builder {
        lateinit var processId: String
        lateinit var stdinStdoutSocketPath: String
        lateinit var stderrSocketPath: String
        var dynamicProxyPort: Int? = null

        /**
         * Throws UninitializedPropertyAccessException if any lateinit string was never assigned in
         * the block.
         */
        internal fun build(): ExecuteCommandSuccess =
            ExecuteCommandSuccess(processId, stdinStdoutSocketPath, stderrSocketPath, dynamicProxyPort)
    }

    companion object
}

/**
 * Shares the class name, so call sites read like a constructor that takes a configuration block.
 */
fun ExecuteCommandSuccess(block: ExecuteCommandSuccess.Builder.() -> Unit): ExecuteCommandSuccess {
  val b = ExecuteCommandSuccess.Builder()
  b.block()
  return b.build()
}
