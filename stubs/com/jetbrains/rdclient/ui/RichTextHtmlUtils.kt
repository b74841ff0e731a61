// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.ui

/** Turns the host's documentation text into the HTML shown; blank text shows nothing. */
object RichTextHtmlUtils {
  @JvmStatic fun highlightAttributedParts(html: String): String? = html.takeIf { it.isNotBlank() }
}
