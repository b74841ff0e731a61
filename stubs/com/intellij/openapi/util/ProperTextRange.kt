// Stands in for the host IDE platform's text range (not the real thing).
package com.intellij.openapi.util

/** The offsets from [startOffset] up to [endOffset] of a text; the start is never after the end. */
data class ProperTextRange(val startOffset: Int, val endOffset: Int) {
  init {
    require(startOffset in 0..endOffset) { "Invalid range [$startOffset, $endOffset)" }
  }
}
