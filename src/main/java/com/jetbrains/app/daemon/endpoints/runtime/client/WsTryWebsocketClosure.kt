/*
 * Runs one client websocket exchange: a reader coroutine decodes session frames into an incoming
 * channel, an optional pump sends from an outgoing channel, and the caller's block uses both
 * inside its own scope. The block's job reaches the reader through a deferred, so a reader failure
 * cancels the block. When the block ends, the outgoing channel is closed on success or cancelled
 * on failure, and the reader is cancelled.
 */
package com.jetbrains.app.daemon.endpoints.runtime.client

import com.jetbrains.app.daemon.endpoints.runtime.shared.Serializers
import com.jetbrains.app.daemon.endpoints.runtime.shared.processIncoming
import com.jetbrains.app.logger.trace
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

internal class WsTryWebsocketClosure<I, O>(
    private val hasIncoming: Boolean,
    private val endpoint: String,
    private val hasOutgoing: Boolean,
    private val session: DefaultClientWebSocketSession,
    private val serializers: Serializers<I, O>,
    private val block: suspend ClientChannels<I, O>.() -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Completed with the handler's job so that a failing incoming reader can cancel the handler
        val handlerJob: CompletableDeferred<Job> = CompletableDeferred()
        // Without expected incoming data a conflated channel keeps at most the latest element.
        val incomingChannel = Channel<I>(if (hasIncoming) Channel.BUFFERED else Channel.CONFLATED)
        val incomingJob = scope.launch(CoroutineName("$endpoint incoming")) {
            try {
                processIncoming(session, serializers, incomingChannel)
                LOG.trace("$endpoint incoming done")
                incomingChannel.close()
            } catch (e: Throwable) {
                incomingChannel.cancel(e.asCancellationException())
                // If the reader was itself cancelled, for example by the handler finishing, this
                // throws and the handler is not cancelled back.
                currentCoroutineContext().ensureActive()
                val errorMessage = "$endpoint incoming exception"
                LOG.trace(errorMessage, e)
                // Suspends until the handler scope has published its job; other errors are wrapped
                // with the message.
                if (e is CancellationException) handlerJob.await().cancel(e) else handlerJob.await().cancel(errorMessage, e)
                throw e
            }
        }
        val outgoingChannel = if (hasOutgoing) Channel<O>(Channel.BUFFERED) else null
        if (outgoingChannel != null) {
            scope.launch(CoroutineName("$endpoint outgoing")) {
                OutgoingPump(outgoingChannel, serializers, session, endpoint).run()
            }
        }
        try {
            coroutineScope {
                // Published first, before the block runs, so a failing reader waiting on it is
                // released.
                handlerJob.complete(currentCoroutineContext().job)

                val channels = ClientChannels(incomingChannel, outgoingChannel)
                block(channels)
            }
            // Success path: no more sends go out, and the reader stops.
            outgoingChannel?.close()
            incomingJob.cancel("$endpoint handler completed")
        } catch (e: Throwable) {
            // Failure path cancels the outgoing channel, dropping buffered elements, and passes
            // the cause on.
            outgoingChannel?.cancel(e.asCancellationException())
            incomingJob.cancel("$endpoint handler exception", e)
            throw e
        }
    }
}

/**
 * Example: IOException("x") becomes CancellationException("java.io.IOException: x") with the
 * IOException as cause.
 */
private fun Throwable.asCancellationException() =
    (this as? CancellationException) ?: CancellationException(this.toString()).apply { initCause(this@asCancellationException) }
