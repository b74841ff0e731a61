// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.Collections
import java.util.WeakHashMap

private val ids = Collections.synchronizedMap(WeakHashMap<Editor, TextControlId>())

/** Binds an editor of the frontend to its id on the protocol. */
fun Editor.setTextControlId(id: TextControlId) {
  ids[this] = id
}

fun Editor.getTextControlId(): TextControlId? = ids[this]
