// Stands in for the host IDE platform's dialog wrapper (not the real thing): a Swing dialog around the
// center panel with OK and Cancel. On a machine without a display no window opens; the dialog keeps its
// state and its buttons are pressed through doOKAction/doCancelAction.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.BorderLayout
import java.awt.GraphicsEnvironment
import java.awt.Window
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.JRootPane

abstract class DialogWrapper(protected val project: Project?) {
  var isModal: Boolean = true
  var title: String = ""
  var exitCode: Int = CANCEL_EXIT_CODE
    private set
  var isShowing: Boolean = false
    private set
  private var window: JDialog? = null
  // The dialog's window, made when a caller first asks for it (it needs a display) and shown by show().
  private val peer: JDialog by lazy { JDialog() }

  protected abstract fun createCenterPanel(): JComponent?

  /** The dialog's buttons: OK and Cancel. */
  protected open fun createButtons(): List<JButton> = listOf(
    JButton("OK").apply { addActionListener { doOKAction() } },
    JButton("Cancel").apply { addActionListener { doCancelAction() } },
  )

  fun show() {
    isShowing = true
    if (GraphicsEnvironment.isHeadless()) return
    window = peer.also {
      it.title = title
      it.isModal = isModal
      it.contentPane.add(createCenterPanel() ?: JPanel(), BorderLayout.CENTER)
      it.contentPane.add(JPanel().apply { createButtons().forEach(::add) }, BorderLayout.SOUTH)
      it.pack()
      it.isVisible = true
    }
  }

  fun getWindow(): Window = peer

  fun getRootPane(): JRootPane = peer.rootPane

  fun getContentPanel(): JComponent = peer.contentPane as JComponent

  fun setSize(width: Int, height: Int) = peer.setSize(width, height)

  fun setResizable(resizable: Boolean) {
    peer.isResizable = resizable
  }

  open fun close(exitCode: Int) {
    this.exitCode = exitCode
    isShowing = false
    window?.dispose()
  }

  open fun doOKAction() = close(OK_EXIT_CODE)

  open fun doCancelAction() = close(CANCEL_EXIT_CODE)

  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
  }
}
