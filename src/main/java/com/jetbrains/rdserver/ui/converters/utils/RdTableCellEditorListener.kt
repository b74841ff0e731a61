package com.jetbrains.rdserver.ui.converters.utils

import javax.swing.JTable
import javax.swing.event.CellEditorListener
import javax.swing.event.ChangeEvent

/**
 * Writes the editor's value back to the table cell when editing stops and forwards cancellation to the table.
 */
class RdTableCellEditorListener(private val row: Int, private val column: Int, private val component: JTable) : CellEditorListener {
  override fun editingStopped(e: ChangeEvent?) {
    val cellEditor = component.getCellEditor(row, column)
    component.setValueAt(cellEditor.cellEditorValue, row, column)
    cellEditor.removeCellEditorListener(this)
  }

  override fun editingCanceled(e: ChangeEvent?) {
    component.editingCanceled(e)
    component.getCellEditor(row, column).removeCellEditorListener(this)
  }
}
