/*
 * Takes a visible range reported for the editor and stores it as a ProperTextRange in that
 * editor's remote editor data.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.ProperTextRange
import com.jetbrains.rd.ide.model.VisibleRange

private class AttachEditorListenersLambda(private val editor: Editor) : (VisibleRange) -> Unit {
  override operator fun invoke(visibleRange: VisibleRange) {
    var range = ProperTextRange(visibleRange.startOffset, visibleRange.endOffset)
    // The !! throws if this editor has no remote editor data.
    getRemoteEditorData(editor)!!.visibleRange.set(range)
  }
}
