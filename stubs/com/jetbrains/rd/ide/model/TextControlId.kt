// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

/** Names an editor on the protocol. */
data class TextControlId(val value: String)
