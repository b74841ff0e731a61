package com.jetbrains.rdserver.editors

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Keeps the follower's [externalEditor] on the leader's [leadEditor]: caret and selection are copied now and on
 * every change of the leader's, while [lifetime] lasts.
 */
class EditorToEditorSynchronizer(
  val leadEditor: EditorImpl,
  val externalEditor: EditorImpl,
  private val lifetime: Lifetime
) {
  fun install() {
    val disposable = Disposable { }
    if (!lifetime.onTerminationIfAlive { Disposer.dispose(disposable) }) return
    sync()
    leadEditor.caretModel.addCaretListener({ sync() }, disposable)
    leadEditor.selectionModel.addSelectionListener({ sync() }, disposable)
  }

  private fun sync() {
    externalEditor.caretModel.moveToOffset(leadEditor.caretModel.offset)
    val selection = leadEditor.selectionModel
    externalEditor.selectionModel.setSelection(selection.selectionStart, selection.selectionEnd)
  }

  fun dump(): String = "$leadEditor -> $externalEditor, caret " + leadEditor.caretModel.offset + " -> " + externalEditor.caretModel.offset
}
