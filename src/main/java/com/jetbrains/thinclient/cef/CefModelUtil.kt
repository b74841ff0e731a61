package com.jetbrains.thinclient.cef

import com.jetbrains.rd.framework.IRdCall
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import org.cef.network.CefRequest

/** Starts the call and hands its result to [handler] on [scheduler], unless [lifetime] ends first. */
internal fun <TReq, TRes> startAndAdviseOn(
  call: IRdCall<TReq, TRes>,
  lifetime: Lifetime,
  scheduler: IScheduler,
  request: TReq,
  handler: (RdTaskResult<TRes>) -> Unit,
) {
  call.start(lifetime, request, scheduler).result.advise(lifetime) { result -> handler(result) }
}

/** The browser's request as the host gets it. */
internal fun toModel(request: CefRequest): RdCefRequest {
  val headers = hashMapOf<String, String>()
  request.getHeaderMap(headers)
  return RdCefRequest(request.url, request.method, headers.map { (name, value) -> RdCefHeader(name, value) }, request.postData.asByteArray())
}
