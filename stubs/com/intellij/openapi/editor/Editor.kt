// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor

import com.intellij.openapi.util.UserDataHolder
import javax.swing.JComponent

interface Editor : UserDataHolder {
  val document: Document
  val caretModel: CaretModel
  val selectionModel: SelectionModel
  val contentComponent: JComponent
  val isDisposed: Boolean
  fun visualToLogicalPosition(pos: VisualPosition): LogicalPosition
}
