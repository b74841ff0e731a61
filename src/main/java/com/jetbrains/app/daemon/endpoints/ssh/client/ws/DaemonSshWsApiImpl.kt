/*
 * Sends the event-stream contract over a client WebSocket through the shared clientWebSocketInOut
 * helper.
 */
package com.jetbrains.app.daemon.endpoints.ssh.client.ws

import com.jetbrains.app.daemon.endpoints.runtime.client.clientWebSocketInOut
import com.jetbrains.app.daemon.endpoints.runtime.shared.InOutSerializers
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.SshEventMessage
import io.ktor.client.HttpClient
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * The HttpClient and onRetry callback are only held here and are handed unchanged to the helper on
 * each events call.
 */
class DaemonSshWsApiImpl(
    private val httpClient: HttpClient,
    private val onRetry: suspend () -> Unit,
) : DaemonSshWsApi {
    override suspend fun events(
        connectionHandle: String,
        block: suspend (
            eventsChannel: ReceiveChannel<SshEventMessage>,
            messagesChannel: SendChannel<PromptResponse>
        ) -> Unit
    ) {
        // The handle is placed in the path as given, with no escaping. The serializer pair matches
        // the channel types: SshEventMessage for incoming events and PromptResponse for outgoing
        // replies.
        httpClient.clientWebSocketInOut(
            "/ssh/events/$connectionHandle",
            InOutSerializers(SshEventMessage.serializer(), PromptResponse.serializer()),
            onRetry,
            block,
        )
    }
}
