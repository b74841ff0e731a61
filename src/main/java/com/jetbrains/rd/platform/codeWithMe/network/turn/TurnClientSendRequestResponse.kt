package com.jetbrains.rd.platform.codeWithMe.network.turn

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await
import org.ice4j.message.Message

// Suspends until the TURN server's response to a sent request arrives
private class TurnClientSendRequestResponse(private val responseFuture: CompletableFuture<Message>) {
  suspend operator fun invoke(): Message =
    responseFuture.await()
}
