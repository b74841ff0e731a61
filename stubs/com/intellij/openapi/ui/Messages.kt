// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.Icon
import javax.swing.JOptionPane
import javax.swing.UIManager

/** Message dialogs, shown with Swing's option pane. */
object Messages {
  const val OK = 0
  const val CANCEL = 2

  @JvmStatic
  fun getErrorIcon(): Icon? = UIManager.getIcon("OptionPane.errorIcon")

  @JvmStatic
  fun showMessageDialog(project: Project?, message: String, title: String, icon: Icon?) =
    JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE, icon)

  /** An error message; without a display no window opens. */
  @JvmStatic
  fun showErrorDialog(message: String, title: String) {
    if (!GraphicsEnvironment.isHeadless()) JOptionPane.showMessageDialog(null, message, title, JOptionPane.ERROR_MESSAGE)
  }

  @JvmStatic
  fun showMessageDialog(parent: java.awt.Component?, message: String, title: String, icon: Icon?) =
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon)

  /** Shows [message] with one button per option; the index of the one pressed, or -1 when closed. */
  @JvmStatic
  fun showDialog(parent: java.awt.Component?, message: String, title: String, options: Array<String>, defaultOptionIndex: Int, icon: Icon?): Int =
    JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, icon, options, options[defaultOptionIndex])

  @JvmStatic
  fun getWarningIcon(): Icon? = UIManager.getIcon("OptionPane.warningIcon")

  @JvmStatic
  fun showOkCancelDialog(project: Project?, message: String, title: String, okText: String, cancelText: String, icon: Icon?): Int {
    val options = arrayOf(okText, cancelText)
    val choice = JOptionPane.showOptionDialog(null, message, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, icon, options, okText)
    return if (choice == 0) OK else CANCEL
  }
}
