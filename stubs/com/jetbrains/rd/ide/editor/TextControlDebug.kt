// Stands in for the host IDE platform's editor id helpers (not the real thing).
package com.jetbrains.rd.ide.editor

import com.jetbrains.rd.ide.model.TextControlId

/** The id as the logs show it: the editor and its document. */
fun TextControlId.toDebugString(): String = "$value (document ${documentId.value})"
