// Stands in for the host IDE platform's HTML builder (not the real thing): builds plain HTML text.
package com.intellij.openapi.util.text

class HtmlBuilder {
  private val text = StringBuilder()

  fun append(chunk: HtmlChunk): HtmlBuilder = apply { text.append(chunk) }
  fun append(plain: String): HtmlBuilder = apply { text.append(plain.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")) }
  fun br(): HtmlBuilder = apply { text.append("<br>") }
  fun wrapWith(chunk: HtmlChunk): HtmlChunk = HtmlChunk.raw(text.toString()).wrapWith(chunk)
}
