// Stand-in for the host IDE platform's generated protocol model (not the real thing): the changes of one patch the
// backend sends a client at once.
package com.jetbrains.rd.ide.model

data class RdPatch(val changes: List<RdPatchChange>)

sealed interface RdPatchChange

/** A document's whole text, as the client is to start it with. */
data class RdInitialText(val documentId: RdDocumentId, val text: String) : RdPatchChange

/** An editor's caret, as the client is to start it with. */
data class RdInitialCaret(val textControlId: TextControlId, val offset: Int) : RdPatchChange
