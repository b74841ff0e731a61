// Stands in for the host IDE platform's settings error (not the real thing).
package com.intellij.openapi.options

import com.intellij.openapi.util.text.HtmlChunk

/** A settings page could not apply its values. */
open class ConfigurationException(message: String?, val title: String) : Exception(message) {
  val messageHtml: HtmlChunk get() = HtmlChunk.raw(message.orEmpty())
}
