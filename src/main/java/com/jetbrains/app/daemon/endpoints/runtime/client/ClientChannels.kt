package com.jetbrains.app.daemon.endpoints.runtime.client

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/**
 * Wraps the channels of a connection to the runtime.
 *
 * - [incoming] is always available and yields messages received from the runtime.
 * - [outgoing] is available only if it was requested when opening the channel.
 * Otherwise, accessing it throws.
 */
internal class ClientChannels<I, O>(
    incoming: ReceiveChannel<I>,
    private val _outgoing: SendChannel<O>?
) {
    /**
     * The incoming side has no request flag, so it is exposed directly without a null check.
     */
    val incoming: ReceiveChannel<I> = incoming

    /**
     * Returns channel for sending messages to the runtime.
     *
     * @throws IllegalStateException if the channel was not requested when opening the channel.
     */
    val outgoing: SendChannel<O>
        get() = _outgoing ?: error("Outgoing channel was not requested")
}
