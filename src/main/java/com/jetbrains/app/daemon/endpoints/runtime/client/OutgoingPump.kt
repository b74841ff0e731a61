/*
 * Pumps values from the outgoing channel through the serializers into the client WebSocket
 * session, then logs completion and flushes the session.
 */
package com.jetbrains.app.daemon.endpoints.runtime.client

import com.jetbrains.app.daemon.endpoints.runtime.shared.Serializers
import com.jetbrains.app.daemon.endpoints.runtime.shared.processOutgoing
import com.jetbrains.app.logger.trace

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession

import kotlinx.coroutines.channels.Channel

internal class OutgoingPump<I, O>(
  private val outgoingChannel: Channel<O>,
  private val serializers: Serializers<I, O>,
  private val session: DefaultClientWebSocketSession,
  private val endpoint: String,
) {
  suspend fun run() {
    processOutgoing(outgoingChannel, serializers, session.outgoing)
    LOG.trace("$endpoint outgoing done")

    // Flushing after the pump returns pushes any frames still queued in the session's outgoing
    // channel before run returns.
    session.flush()
  }
}
