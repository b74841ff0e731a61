package com.jetbrains.app.daemon.endpoints.runtime.client

import com.jetbrains.app.daemon.endpoints.runtime.shared.IncomingChannelClosed
import com.jetbrains.app.daemon.endpoints.runtime.shared.Serializers
import com.jetbrains.app.daemon.endpoints.runtime.shared.withIncoming
import com.jetbrains.app.daemon.shared.isConnectionError
import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.debug
import com.jetbrains.app.logger.tag
import com.jetbrains.app.logger.trace

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.websocket.CloseReason

import java.io.IOException

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

@Suppress("ktlint:standard:property-naming")
internal val LOG = Logger.tag("daemon-client-ws")

/**
 * Client-side WebSocket endpoint for receiving messages from the daemon.
 *
 * Establishes a WebSocket connection to [endpoint] and calls [block] with a [ReceiveChannel]
 * for incoming messages.
 *
 * @param serializers fixes [I] (messages received); only [I] is used by [block]
 * @param onRetry called before each reconnect attempt
 */
suspend fun <I> HttpClient.clientWebSocketIn(
  endpoint: String,
  serializers: Serializers<I, *>,
  onRetry: suspend () -> Unit,
  block: suspend ReceiveChannel<I>.() -> Unit
) = clientWebSocket(endpoint, serializers, incoming = true, outgoing = false, onRetry) {
  block(incoming)
}

/**
 * Client-side WebSocket endpoint for sending messages to the daemon.
 *
 * Establishes a WebSocket connection to [endpoint] and calls [block] with a [SendChannel]
 * for outgoing messages. Incoming frames are decoded as [UnknownMessage].
 *
 * @param serializers fixes [O] (messages sent); the incoming side is replaced by [UnknownMessage]
 * @param onRetry called before each reconnect attempt
 */
suspend fun <O> HttpClient.clientWebSocketOut(
  endpoint: String,
  serializers: Serializers<*, O>,
  onRetry: suspend () -> Unit,
  block: suspend SendChannel<O>.() -> Unit
) = clientWebSocket(endpoint, serializers.withIncoming(UnknownMessage.serializer()), incoming = false, outgoing = true, onRetry) {
  block(outgoing)
}

/**
 * Client-side bidirectional WebSocket endpoint for exchanging messages with the daemon.
 *
 * Establishes a WebSocket connection to [endpoint] and calls [block] with a [ReceiveChannel]
 * for incoming messages and a [SendChannel] for outgoing messages.
 *
 * @param serializers fixes [I] (messages received) and [O] (messages sent)
 * @param onRetry called before each reconnect attempt
 */
suspend fun <I, O> HttpClient.clientWebSocketInOut(
  endpoint: String,
  serializers: Serializers<I, O>,
  onRetry: suspend () -> Unit,
  block: suspend (ReceiveChannel<I>, SendChannel<O>) -> Unit
) = clientWebSocket(endpoint, serializers, incoming = true, outgoing = true, onRetry) {
  block(incoming, outgoing)
}

// Reconnects after transient failures; any other failure is rethrown.
private suspend fun <I, O> HttpClient.clientWebSocket(
  endpoint: String,
  serializers: Serializers<I, O>,
  incoming: Boolean,
  outgoing: Boolean,
  onRetry: suspend () -> Unit,
  block: suspend ClientChannels<I, O>.() -> Unit
) {
  while (true) {
    try {
      tryWebsocket(endpoint, incoming, outgoing, serializers, block)
      // Only a normal return from the session exits the loop; the connection is then not reopened.
      break
    } catch (t: Throwable) {
      // If this coroutine was cancelled, ensureActive throws CancellationException here, so
      // cancellation ends the loop instead of being treated as a retryable failure.
      currentCoroutineContext().ensureActive()

      LOG.trace("$endpoint request failed", t)

      // Errors other than connection loss, a retryable close code or a ping timeout reach the
      // caller unchanged.
      if (!shouldRetry(t)) throw t

      LOG.trace("$endpoint will retry after the daemon is online")
      // There is no delay of its own between attempts; any wait comes from onRetry.
      onRetry()
      LOG.debug("$endpoint retrying websocket connection...", t)
    }
  }
}

private fun shouldRetry(t: Throwable): Boolean =
  when {
    t.isConnectionError() -> true
    // A close without a reason, or with a code outside the set below, is not retried.
    t is IncomingChannelClosed &&
    t.reason?.knownReason.shouldRetry() -> true
    // Matched by exact message text, so any other IOException is not retried.
    t is IOException && t.message == "Ping timeout" -> true
    else -> false
  }

// 1006 is the abnormal closure code
private fun CloseReason.Codes?.shouldRetry(): Boolean =
  this?.code == 1006.toShort() ||
    this == CloseReason.Codes.GOING_AWAY ||
    this == CloseReason.Codes.SERVICE_RESTART ||
    this == CloseReason.Codes.TRY_AGAIN_LATER

private suspend fun <I, O> HttpClient.tryWebsocket(
  endpoint: String,
  incoming: Boolean,
  outgoing: Boolean,
  serializers: Serializers<I, O>,
  block: suspend ClientChannels<I, O>.() -> Unit
) = webSocket(endpoint) {
  // coroutineScope waits for every child started for the session and cancels the rest if one
  // fails, so the error reaches the retry loop.
  coroutineScope {
    WsTryWebsocketClosure(incoming, endpoint, outgoing, this@webSocket, serializers, block)(this)
  }
}
