// Stands in for the host IDE platform's protocol helpers (not the real thing): a call answered by a suspending
// handler, under the client id the call came with.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.jetbrains.rd.framework.IRdEndpoint
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking

fun <TReq, TRes> IRdEndpoint<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  set(null, null) { lifetime: Lifetime, request: TReq ->
    val clientId = ClientId.current
    RdTask<TRes>().apply { set(runBlocking(clientId.asContextElement()) { handler(lifetime, request) }) }
  }
}
