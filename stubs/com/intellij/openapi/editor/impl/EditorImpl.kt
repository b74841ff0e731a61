// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor.impl

import com.intellij.openapi.Disposable
import com.intellij.openapi.editor.CaretModel
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.editor.SelectionModel
import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.editor.EditorKind
import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.JTextArea

/** A text editor over [document]; its component is a Swing text area showing the text, caret and selection. */
class EditorImpl(override val document: Document) : UserDataHolderBase(), Editor {
  val disposable: Disposable = Disposer.newDisposable()
  override val caretModel: CaretModel = CaretModel(this)
  override val selectionModel: SelectionModel = SelectionModel(this)
  override val isDisposed: Boolean get() = Disposer.isDisposed(disposable)

  override val contentComponent: JComponent by lazy {
    JTextArea(document.text).apply {
      isEditable = false
      caretModel.addCaretListener({ caretPosition = it.newOffset }, disposable)
      selectionModel.addSelectionListener({ select(selectionModel.selectionStart, selectionModel.selectionEnd) }, disposable)
    }
  }

  /** The text position under [point] of the text area. */
  fun xyToLogicalPosition(point: java.awt.Point): LogicalPosition {
    val area = contentComponent as JTextArea
    val offset = area.viewToModel2D(point)
    val line = area.getLineOfOffset(offset)
    return LogicalPosition(line, offset - area.getLineStartOffset(line))
  }

  /** Nothing is folded or wrapped here: a visual position is the logical one. */
  override fun visualToLogicalPosition(pos: VisualPosition): LogicalPosition = LogicalPosition(pos.line, pos.column, pos.leansRight)

  val editorKind: EditorKind = EditorKind.MAIN_EDITOR
  val scrollPane: JScrollPane by lazy { JScrollPane(contentComponent) }
  val component: JComponent get() = scrollPane

  /** Stops (or resumes) painting the text on the screen's requests. */
  fun suppressPainting(suppress: Boolean) {
    contentComponent.ignoreRepaint = suppress
  }

  override fun toString(): String = "EditorImpl(" + document + ")"
}
