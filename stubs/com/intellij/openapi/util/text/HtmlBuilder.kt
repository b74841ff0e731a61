// Stands in for the host IDE platform's HTML builder (not the real thing): builds plain HTML text.
package com.intellij.openapi.util.text

class HtmlBuilder {
  private val text = StringBuilder()

  fun append(chunk: HtmlChunk): HtmlBuilder = apply { text.append(chunk) }
  fun append(plain: String): HtmlBuilder = apply { text.append(plain.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")) }
  fun appendLink(target: String, text: String): HtmlBuilder = apply { this.text.append("<a href=\"$target\">") }.append(text).apply { this.text.append("</a>") }
  fun br(): HtmlBuilder = apply { text.append("<br>") }
  override fun toString(): String = text.toString()
  fun wrapWith(chunk: HtmlChunk): HtmlChunk = HtmlChunk.raw(text.toString()).wrapWith(chunk)
}
