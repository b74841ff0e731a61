/*
 * Cancels work when the incoming WebSocket channel closes, keeping the possibly null close reason.
 */
package com.jetbrains.app.daemon.endpoints.runtime.shared

import io.ktor.websocket.CloseReason

import java.util.concurrent.CancellationException

class IncomingChannelClosed(val reason: CloseReason?) :
  CancellationException("Incoming channel closed with reason: $reason")
