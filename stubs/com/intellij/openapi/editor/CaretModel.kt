// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.event.CaretEvent
import com.intellij.openapi.editor.event.CaretListener
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList

/** The caret of one editor; listeners hear every move. */
class CaretModel(private val editor: Editor) {
  private val listeners = CopyOnWriteArrayList<CaretListener>()

  var offset: Int = 0
    private set

  fun moveToOffset(offset: Int) {
    val old = this.offset
    this.offset = offset.coerceIn(0, editor.document.textLength)
    if (old != this.offset) listeners.forEach { it.caretPositionChanged(CaretEvent(editor, old, this.offset)) }
  }

  fun addCaretListener(listener: CaretListener, parentDisposable: Disposable) {
    listeners += listener
    Disposer.register(parentDisposable) { listeners -= listener }
  }
}
