/*
 * Tests that ClientCausalityRequestInterceptor adds synchronization meta to a call only while the
 * current client's session has a queued frontend request. With an empty queue the request comes
 * back unchanged. After a refresh request is submitted, it carries one meta value that decodes to
 * PatchEngineSynchronizationData(0). Once the session is unregistered, the request is unchanged
 * again.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.testutil.controllerSession
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import fleet.rpc.core.RpcMessage.CallRequest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ClientCausalityRequestInterceptorTest {
  @Test
  fun `a call carries the frontend's last queued request, and goes out as it is while none is queued`() {
    val request = CallRequest("ping", JsonNull)
    val session = controllerSession("causality-client")
    ClientSessionsManager.registerAppSession(session)
    try {
      // Every call runs under the session's client id, including the last one after unregistering,
      // so the only thing that differs is whether the session exists.
      ClientId.withClientId(session.clientId) {
        assertEquals(request, runBlocking { ClientCausalityRequestInterceptor.interceptCallRequest(request) })
        FrontendAsyncRequestExecutor.getInstance(session).submitRequest(FrontendRefreshRequest())
        val sent = runBlocking { ClientCausalityRequestInterceptor.interceptCallRequest(request) }
        assertEquals(PatchEngineSynchronizationData(0),
                     Json.decodeFromJsonElement(PatchEngineSynchronizationData.serializer(), sent.meta.values.single()))
      }
    }
    finally {
      // Unregistering in finally keeps the app-wide session registry free of this session even
      // when an assertion fails.
      ClientSessionsManager.unregisterAppSession(session)
    }
    // a session that is gone adds nothing
    assertEquals(request, runBlocking { ClientId.withClientId(session.clientId) { ClientCausalityRequestInterceptor.interceptCallRequest(request) } })
  }
}
