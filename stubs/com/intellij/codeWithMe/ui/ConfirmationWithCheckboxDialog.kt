// Stands in for the host IDE platform's confirmation dialog with a check box (not the real thing).
package com.intellij.codeWithMe.ui

import com.intellij.openapi.ui.DialogWrapper
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

/** Asks [message] with one button per option; the exit code is the index of the chosen option. */
class ConfirmationWithCheckboxDialog(
  private val message: String,
  title: String,
  private val options: Array<String>,
  checkboxText: String,
  checked: Boolean,
  defaultOptionIndex: Int,
  focusedOptionIndex: Int,
  private val icon: Icon?,
  helpId: String?,
) : DialogWrapper(null) {
  val checkBox = JCheckBox(checkboxText, checked)

  init {
    this.title = title
  }

  override fun createCenterPanel(): JComponent = JPanel().apply {
    add(JLabel(message, icon, JLabel.LEADING))
    add(checkBox)
  }

  override fun createButtons(): List<JButton> = options.mapIndexed { index, option ->
    JButton(option).apply { addActionListener { close(index) } }
  }
}
