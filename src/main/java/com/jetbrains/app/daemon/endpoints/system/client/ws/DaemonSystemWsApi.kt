/*
 * Declares the client side of two WebSocket exchanges: a two-way echo of EchoMessage values, and a
 * one-way stream of UrlHandlingMessage values tied to a process id.
 */
package com.jetbrains.app.daemon.endpoints.system.client.ws

import com.jetbrains.app.daemon.endpoints.system.shared.ws.EchoMessage
import com.jetbrains.app.daemon.endpoints.system.shared.ws.UrlHandlingMessage

public interface DaemonSystemWsApi {
  public suspend fun echo(block: suspend (kotlinx.coroutines.channels.ReceiveChannel<EchoMessage>,
      kotlinx.coroutines.channels.SendChannel<EchoMessage>) -> Unit): Unit

  public suspend fun eventshandleuri(processId: Long, block: suspend
      (kotlinx.coroutines.channels.ReceiveChannel<UrlHandlingMessage>) -> Unit): Unit
}
