// Stands in for the host IDE platform's dialog builder (not the real thing): a DialogWrapper with the set
// center panel, title and buttons.
package com.intellij.openapi.ui

import javax.swing.JButton
import javax.swing.JComponent

open class DialogBuilder {
  /** A button of the dialog and the exit code it closes the dialog with. */
  class ActionDescriptor(val exitCode: Int) {
    var text: String? = null
      private set

    fun setText(text: String) {
      this.text = text
    }
  }

  private var centerPanel: JComponent? = null
  private var title: String = ""
  private val actions = mutableListOf<ActionDescriptor>()

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): ActionDescriptor = ActionDescriptor(DialogWrapper.OK_EXIT_CODE).also { actions += it }

  fun addCancelAction(): ActionDescriptor = ActionDescriptor(DialogWrapper.CANCEL_EXIT_CODE).also { actions += it }

  /** Shows the dialog and gives the exit code it was closed with. */
  fun show(): Int {
    val dialog = object : DialogWrapper(null) {
      override fun createCenterPanel(): JComponent? = centerPanel
      override fun createButtons(): List<JButton> =
        actions.map { action -> JButton(action.text).apply { addActionListener { close(action.exitCode) } } }
    }
    dialog.title = title
    dialog.show()
    return dialog.exitCode
  }
}
