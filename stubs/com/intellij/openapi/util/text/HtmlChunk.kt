// Stands in for the host IDE platform's HTML builder (not the real thing): builds plain HTML text.
package com.intellij.openapi.util.text

open class HtmlChunk private constructor(private val open: String, private val inner: String, private val close: String) {
  companion object {
    @JvmStatic fun raw(html: String): HtmlChunk = HtmlChunk("", html, "")
    @JvmStatic fun div(style: String): HtmlChunk = HtmlChunk("<div style=\"$style\">", "", "</div>")
    @JvmStatic fun html(): HtmlChunk = tag("html")
    @JvmStatic fun body(): HtmlChunk = tag("body")
    @JvmStatic fun tag(name: String): Element = Element(name, "")
  }

  /** A tag; raw HTML added to it goes inside it. */
  class Element internal constructor(private val name: String, private val content: String) : HtmlChunk("<$name>", content, "</$name>") {
    fun addRaw(html: String): Element = Element(name, content + html)
  }

  fun wrapWith(outer: HtmlChunk): HtmlChunk = HtmlChunk(outer.open, outer.inner + toString(), outer.close)
  override fun toString() = open + inner + close
}
