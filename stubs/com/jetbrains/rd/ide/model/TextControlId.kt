// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.model

/** Names an editor on the protocol, and the document it shows. */
data class TextControlId(val value: String, val documentId: RdDocumentId = RdDocumentId(value, false))
