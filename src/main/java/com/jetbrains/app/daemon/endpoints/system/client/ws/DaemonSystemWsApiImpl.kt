/*
 * Implements the WebSocket API by delegating to shared client helpers on the given HttpClient.
 * Each method pairs an endpoint path with kotlinx serializers and passes on the caller's block and
 * the single shared onRetry callback.
 */
package com.jetbrains.app.daemon.endpoints.system.client.ws

import com.jetbrains.app.daemon.endpoints.runtime.client.clientWebSocketIn
import com.jetbrains.app.daemon.endpoints.runtime.client.clientWebSocketInOut
import com.jetbrains.app.daemon.endpoints.runtime.shared.InOutSerializers
import com.jetbrains.app.daemon.endpoints.runtime.shared.InSerializers
import com.jetbrains.app.daemon.endpoints.system.shared.ws.EchoMessage
import com.jetbrains.app.daemon.endpoints.system.shared.ws.UrlHandlingMessage
import io.ktor.client.HttpClient

public class DaemonSystemWsApiImpl(
  private val httpClient: HttpClient,
  private val onRetry: suspend () -> Unit,
) : DaemonSystemWsApi {
  /**
   * Uses the same serializer in both directions because echo sends and receives EchoMessage.
   */
  override suspend fun echo(block: suspend (kotlinx.coroutines.channels.ReceiveChannel<EchoMessage>,
      kotlinx.coroutines.channels.SendChannel<EchoMessage>) -> Unit): Unit =
      httpClient.clientWebSocketInOut(endpoint = "/system/echo",
      serializers = InOutSerializers(incomingSerializer = EchoMessage.serializer(), outgoingSerializer =
      EchoMessage.serializer()), onRetry = onRetry, block = block)

  /**
   * The processId goes into the path, so 42 yields /system/events/handleUri/42. Only an incoming
   * serializer is given because this stream is receive-only.
   */
  override suspend fun eventshandleuri(processId: Long, block: suspend
      (kotlinx.coroutines.channels.ReceiveChannel<UrlHandlingMessage>) -> Unit): Unit =
      httpClient.clientWebSocketIn(endpoint = "/system/events/handleUri/${processId}", serializers =
      InSerializers(UrlHandlingMessage.serializer()), onRetry = onRetry, block = block)
}
