// Stands in for the platform's embedded browser helpers (not the real thing): the bytes of a request's post data.
package com.jetbrains.rd.platform.codeWithMe.cef

import java.io.ByteArrayOutputStream
import java.util.Vector
import org.cef.network.CefPostData
import org.cef.network.CefPostDataElement

/** The bytes of the post data's byte elements, one after another; null without post data. */
fun CefPostData?.asByteArray(): ByteArray? {
  if (this == null || elementCount == 0) return null
  val elements = Vector<CefPostDataElement>()
  getElements(elements)
  val out = ByteArrayOutputStream()
  for (element in elements) {
    if (element.type != CefPostDataElement.Type.PDE_TYPE_BYTES) continue
    val bytes = ByteArray(element.bytesCount)
    out.write(bytes, 0, element.getBytes(bytes.size, bytes))
  }
  return out.toByteArray()
}
