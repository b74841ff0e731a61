// Stands in for the platform's generated embedded browser protocol model (not the real thing): a client's
// browser, its frames, and a resource request with the response the host gives. Its calls are answered in this
// JVM (see `ModelCall`).
package com.jetbrains.rd.ide.model

import com.jetbrains.codeWithMe.model.ModelCall

/** A browser of the client whose resources the host loads. */
class RdCefBrowser {
  val resourceRequest = ModelCall<RdCefResourceRequest, RdCefResponse>()
}

/** A frame of the client's browser. */
class RdCefFrame

class RdCefHeader(val name: String, val value: String)

/** What the client's browser asks for. */
class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>, val postData: ByteArray?)

class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

/** The host's answer; the client asks for its data a chunk at a time, a chunk shorter than asked being the last. */
class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String?,
  val mimeType: String?,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
  val nextDataChunk: ModelCall<Int, ByteArray>,
)
