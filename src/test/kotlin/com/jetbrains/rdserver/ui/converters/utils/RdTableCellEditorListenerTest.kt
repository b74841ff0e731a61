/*
 * Registers a listener for cell (0, 0) on the editor that both rows share, then cancels that edit.
 * It then commits "c" while the same editor is editing row 1. Row 1 takes the new text and row 0
 * keeps "a", so the listener does not write into its own cell.
 */
package com.jetbrains.rdserver.ui.converters.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.JTable
import javax.swing.JTextField

class RdTableCellEditorListenerTest {
  @Test
  fun `a cancelled edit leaves its cell alone when the shared editor later stops on another cell`() {
    val table = JTable(arrayOf(arrayOf<Any>("a"), arrayOf<Any>("b")), arrayOf("name"))
    table.editCellAt(0, 0)
    val editor = table.getCellEditor(0, 0)
    editor.addCellEditorListener(RdTableCellEditorListener(0, 0, table))
    editor.cancelCellEditing()

    table.editCellAt(1, 0)
    (table.editorComponent as JTextField).text = "c"
    editor.stopCellEditing()
    assertEquals(listOf("a", "c"), listOf(table.getValueAt(0, 0), table.getValueAt(1, 0)))
  }
}
