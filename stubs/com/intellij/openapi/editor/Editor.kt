// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor

import javax.swing.JComponent

interface Editor {
  val document: Document
  val caretModel: CaretModel
  val selectionModel: SelectionModel
  val contentComponent: JComponent
  val isDisposed: Boolean
}
