// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.event.SelectionListener
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList

/** The selected range of one editor; listeners hear every change. */
class SelectionModel(private val editor: Editor) {
  private val listeners = CopyOnWriteArrayList<SelectionListener>()

  var selectionStart: Int = 0
    private set
  var selectionEnd: Int = 0
    private set
  val hasSelection: Boolean get() = selectionStart != selectionEnd

  fun setSelection(start: Int, end: Int) {
    if (start == selectionStart && end == selectionEnd) return
    selectionStart = minOf(start, end)
    selectionEnd = maxOf(start, end)
    listeners.forEach { it.selectionChanged(editor) }
  }

  fun removeSelection() = setSelection(0, 0)

  fun addSelectionListener(listener: SelectionListener, parentDisposable: Disposable) {
    listeners += listener
    Disposer.register(parentDisposable) { listeners -= listener }
  }
}
