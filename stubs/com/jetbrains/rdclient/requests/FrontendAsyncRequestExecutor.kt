// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** Sends the frontend's requests of one session in order: here, the models wait in [sent] for the backend side. */
class FrontendAsyncRequestExecutor private constructor() {
  companion object {
    private val executors = ConcurrentHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      executors.computeIfAbsent(session) { FrontendAsyncRequestExecutor() }
  }

  val sent = CopyOnWriteArrayList<RdRequest>()

  /** The number of the last request queued, -1 when none is. */
  fun getLastQueuedRequest(): Long = sent.size - 1L

  fun submitRequest(request: FrontendSimpleRequest) {
    sent += request.createModel()
  }
}
