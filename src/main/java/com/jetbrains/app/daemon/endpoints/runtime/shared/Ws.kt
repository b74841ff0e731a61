/*
 * Connects a Ktor WebSocket session to coroutine channels. processIncoming reads text frames,
 * deserializes them into a channel, then checks how the session closed. processOutgoing serializes
 * channel messages into text frames until its channel is closed.
 */
package com.jetbrains.app.daemon.endpoints.runtime.shared

import io.ktor.websocket.CloseReason
import io.ktor.websocket.DefaultWebSocketSession
import io.ktor.websocket.Frame
import io.ktor.websocket.readText

import java.util.concurrent.CancellationException

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

suspend fun <I> processIncoming(
    session: DefaultWebSocketSession,
    serializers: Serializers<I, *>,
    incomingChannel: SendChannel<I>
) {
    for (frame in session.incoming) {
        // Checks for cancellation between frames, so a cancelled coroutine stops even while frames
        // keep arriving.
        currentCoroutineContext().ensureActive()
        when (frame) {
            is Frame.Text -> {
                val serializedValue = frame.readText()
                val incomingMessage = serializers.deserialize(serializedValue)
                incomingChannel.trySendOrSuspend(incomingMessage)
            }
            else -> throw IllegalStateException("Incoming frame is not supported: $frame")
        }
    }
    // Runs only after the incoming frames end, so that ending is reported as an error unless the
    // peer closed normally.
    session.throwIfNotClosedNormally()
}

/**
 * Tries a non-suspending send first and suspends on send only when that fails, for example when
 * the buffer is full.
 */
private suspend fun <T> SendChannel<T>.trySendOrSuspend(value: T) {
    val sendResult = trySend(value)
    if (sendResult.isSuccess) {
        return
    }
    send(value)
}

suspend fun DefaultWebSocketSession.throwIfNotClosedNormally() {
    val reason = closeReason.await()

    // A null reason or any code other than NORMAL throws.
    if (reason?.knownReason == CloseReason.Codes.NORMAL) {
        // Ok, channel was closed normally
    } else {
        throw IncomingChannelClosed(reason)
    }
}

suspend fun <I, O> processOutgoing(
    outgoingChannel: ReceiveChannel<O>,
    serializers: Serializers<I, O>,
    outgoingFrames: SendChannel<Frame>
) {
    for (outgoingMessage in outgoingChannel) {
        val serializedValue = serializers.serialize(outgoingMessage)
        val frame = Frame.Text(serializedValue)
        outgoingFrames.send(frame)
    }
}

/**
 * Returns the same object if it is already a CancellationException; otherwise wraps it, keeping
 * the original as cause.
 */
inline fun Throwable.asCancellationException() = this as? CancellationException
    ?: CancellationException(toString()).also { it.initCause(this) }
