// Stands in for the requests, responses and post data the native browser makes (not the real thing): JCEF's
// classes are abstract, made only by native code; these keep their values in memory, so the host can hand a
// resource handler the request a client's browser sent, and read the response it gives.
package org.cef.network

import org.cef.handler.CefLoadHandler

class InMemoryCefRequest : CefRequest() {
  private var url: String? = null
  private var method: String? = "GET"
  private var referrerUrl: String? = null
  private var referrerPolicy: ReferrerPolicy? = null
  private var postData: CefPostData? = null
  private val headers = LinkedHashMap<String, String>()
  private var flags = 0
  private var firstPartyForCookies: String? = null

  override fun dispose() {}
  /**
   * Every request here gives 0 as its identifier, where JCEF gives each request the browser makes
   * its own id; this one is also never read-only, so its setters always take effect.
   */
  override fun getIdentifier(): Long = 0
  override fun isReadOnly(): Boolean = false
  override fun getURL(): String? = url
  override fun setURL(url: String?) { this.url = url }
  override fun getMethod(): String? = method
  override fun setMethod(method: String?) { this.method = method }
  override fun setReferrer(url: String?, policy: ReferrerPolicy?) { referrerUrl = url; referrerPolicy = policy }
  override fun getReferrerURL(): String? = referrerUrl
  override fun getReferrerPolicy(): ReferrerPolicy? = referrerPolicy
  override fun getPostData(): CefPostData? = postData
  override fun setPostData(postData: CefPostData?) { this.postData = postData }
  override fun getHeaderByName(name: String): String? = headers[name]
  override fun setHeaderByName(name: String, value: String, overwrite: Boolean) {
    if (overwrite || name !in headers) headers[name] = value
  }
  override fun getHeaderMap(headerMap: MutableMap<String, String>) { headerMap.putAll(headers) }
  override fun setHeaderMap(headerMap: Map<String, String>) { headers.clear(); headers.putAll(headerMap) }
  override fun set(url: String?, method: String?, postData: CefPostData?, headerMap: Map<String, String>) {
    setURL(url); setMethod(method); setPostData(postData); setHeaderMap(headerMap)
  }
  override fun getFlags(): Int = flags
  override fun setFlags(flags: Int) { this.flags = flags }
  override fun getFirstPartyForCookies(): String? = firstPartyForCookies
  override fun setFirstPartyForCookies(url: String?) { firstPartyForCookies = url }
  /**
   * The resource and transition types are always null here, unlike JCEF, which reports the kind of
   * resource and navigation the browser gave the request.
   */
  override fun getResourceType(): ResourceType? = null
  override fun getTransitionType(): TransitionType? = null
}

class InMemoryCefResponse : CefResponse() {
  private var error: CefLoadHandler.ErrorCode? = CefLoadHandler.ErrorCode.ERR_NONE
  private var status = 0
  private var statusText: String? = null
  private var mimeType: String? = null
  private val headers = LinkedHashMap<String, String>()

  override fun dispose() {}
  override fun isReadOnly(): Boolean = false
  override fun getError(): CefLoadHandler.ErrorCode? = error
  override fun setError(error: CefLoadHandler.ErrorCode?) { this.error = error }
  override fun getStatus(): Int = status
  override fun setStatus(status: Int) { this.status = status }
  override fun getStatusText(): String? = statusText
  override fun setStatusText(statusText: String?) { this.statusText = statusText }
  override fun getMimeType(): String? = mimeType
  override fun setMimeType(mimeType: String?) { this.mimeType = mimeType }
  override fun getHeaderByName(name: String): String? = headers[name]
  override fun setHeaderByName(name: String, value: String, overwrite: Boolean) {
    if (overwrite || name !in headers) headers[name] = value
  }
  override fun getHeaderMap(headerMap: MutableMap<String, String>) { headerMap.putAll(headers) }
  override fun setHeaderMap(headerMap: Map<String, String>) { headers.clear(); headers.putAll(headerMap) }
}

/** Post data of byte elements. */
class InMemoryCefPostData : CefPostData() {
  private val elements = ArrayList<CefPostDataElement>()

  override fun dispose() {}
  override fun isReadOnly(): Boolean = false
  override fun getElementCount(): Int = elements.size
  override fun getElements(elements: java.util.Vector<CefPostDataElement>) { elements.addAll(this.elements) }
  override fun removeElement(element: CefPostDataElement): Boolean = elements.remove(element)
  override fun addElement(element: CefPostDataElement): Boolean = elements.add(element)
  override fun removeElements() { elements.clear() }
}

class InMemoryCefPostDataElement : CefPostDataElement() {
  private var bytes: ByteArray? = null
  private var file: String? = null

  override fun dispose() {}
  override fun isReadOnly(): Boolean = false
  override fun setToEmpty() { bytes = null; file = null }
  override fun setToFile(fileName: String?) { bytes = null; file = fileName }
  override fun setToBytes(size: Int, bytes: ByteArray) { file = null; this.bytes = bytes.copyOf(size) }
  override fun getType(): Type = when {
    bytes != null -> Type.PDE_TYPE_BYTES
    file != null -> Type.PDE_TYPE_FILE
    else -> Type.PDE_TYPE_EMPTY
  }
  override fun getFile(): String? = file
  override fun getBytesCount(): Int = bytes?.size ?: 0
  override fun getBytes(size: Int, bytes: ByteArray): Int {
    val data = this.bytes ?: return 0
    val count = minOf(size, data.size)
    data.copyInto(bytes, 0, 0, count)
    return count
  }
}
