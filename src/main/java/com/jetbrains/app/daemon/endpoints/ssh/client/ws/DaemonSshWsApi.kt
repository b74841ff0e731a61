/*
 * Opens a two-way event stream for one SSH connection, identified by its handle.
 */
package com.jetbrains.app.daemon.endpoints.ssh.client.ws

import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.SshEventMessage
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

interface DaemonSshWsApi {
    /**
     * The block reads incoming SSH events and sends prompt responses back over the same stream.
     */
    suspend fun events(
        connectionHandle: String,
        block: suspend (
            eventsChannel: ReceiveChannel<SshEventMessage>,
            messagesChannel: SendChannel<PromptResponse>
        ) -> Unit
    )
}
