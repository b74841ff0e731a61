// Stands in for the backend platform's side of a client's embedded browser (not the real thing): it answers the
// browser model's resource requests. The host's browser here has no resource handlers of its own, so each request
// goes to the plug-in's default handler, which loads the address itself; the response's data is read from the
// handler a chunk at a time, as the client asks for it. Handlers that read at once only (as the default one does).
package com.jetbrains.rd.platform.codeWithMe.cef

import com.jetbrains.codeWithMe.model.ModelCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rdserver.cef.BackendDefaultCefResourceHandler
import java.io.ByteArrayOutputStream
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.InMemoryCefPostData
import org.cef.network.InMemoryCefPostDataElement
import org.cef.network.InMemoryCefRequest
import org.cef.network.InMemoryCefResponse

class BackendCefBrowserHost(model: RdCefBrowser) {
  init {
    model.resourceRequest.set(null, null) { lifetime, resourceRequest ->
      val task = RdTask<RdCefResponse>()
      val handler: CefResourceHandler = BackendDefaultCefResourceHandler()
      lifetime.onTermination { handler.cancel() }
      val callback = object : CefCallback {
        override fun Continue() = task.set(response(handler))
        override fun cancel() = task.set(failed())
      }
      if (!handler.processRequest(toCefRequest(resourceRequest.request), callback)) {
        callback.cancel()
      }
      task
    }
  }

  private fun toCefRequest(model: RdCefRequest) = InMemoryCefRequest().apply {
    url = model.url
    method = model.method
    setHeaderMap(model.headers.associate { it.name to it.value })
    postData = model.postData?.let { data ->
      InMemoryCefPostData().apply { addElement(InMemoryCefPostDataElement().apply { setToBytes(data.size, data) }) }
    }
  }

  private fun response(handler: CefResourceHandler): RdCefResponse {
    val response = InMemoryCefResponse()
    val length = IntRef(-1)
    val redirectUrl = StringRef()
    handler.getResponseHeaders(response, length, redirectUrl)
    val headers = HashMap<String, String>().also { response.getHeaderMap(it) }.map { (name, value) -> RdCefHeader(name, value) }
    return RdCefResponse(response.status, response.error?.code ?: 0, response.statusText, response.mimeType, headers,
                         length.get(), redirectUrl.get(), dataChunks(handler))
  }

  private fun failed() = RdCefResponse(-1, CefLoadHandler.ErrorCode.ERR_FAILED.code, null, null, emptyList(), -1, null, ModelCall())

  // fills each chunk the client asks for, unless the handler's data ends first
  private fun dataChunks(handler: CefResourceHandler) = ModelCall<Int, ByteArray>().apply {
    set(null, null) { _, size ->
      val chunk = ByteArray(size)
      val out = ByteArrayOutputStream(size)
      val bytesRead = IntRef()
      while (out.size() < size && handler.readResponse(chunk, size - out.size(), bytesRead, NO_CALLBACK)) {
        out.write(chunk, 0, bytesRead.get())
      }
      RdTask.fromResult(out.toByteArray())
    }
  }

  private companion object {
    val NO_CALLBACK = object : CefCallback {
      override fun Continue() {}
      override fun cancel() {}
    }
  }
}
