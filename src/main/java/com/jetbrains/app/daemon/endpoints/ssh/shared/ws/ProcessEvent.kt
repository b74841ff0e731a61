package com.jetbrains.app.daemon.endpoints.ssh.shared.ws

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ProcessEvent {
    /**
     * The process exited with the given [exitCode].
     */
    @Serializable
    @SerialName("process_exited")
    data class ProcessExited(
        val processId: String,
        val exitCode: Int,
    ) : ProcessEvent

    /**
     * An error was reported for the process identified by [processId].
     */
    @Serializable
    @SerialName("error")
    data class ErrorEvent(
        val processId: String,
        val error: SshError,
    ) : ProcessEvent
}
