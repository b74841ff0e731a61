// Stands in for the host IDE platform's dialog wrapper (not the real thing): a Swing dialog around the
// center panel with OK and Cancel. On a machine without a display no window opens; the dialog keeps its
// state and its buttons are pressed through doOKAction/doCancelAction.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import java.awt.BorderLayout
import java.awt.FlowLayout
import java.awt.GraphicsEnvironment
import java.awt.Window
import java.awt.event.ActionEvent
import javax.swing.AbstractAction
import javax.swing.Action
import javax.swing.BorderFactory
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.JRootPane
import javax.swing.border.Border

abstract class DialogWrapper(protected val project: Project?) {
  var isModal: Boolean = true
  var title: String = ""
  var exitCode: Int = CANCEL_EXIT_CODE
    private set
  var isShowing: Boolean = false
    private set
  private var window: JDialog? = null
  private val okAction: Action = ButtonAction("OK") { doOKAction() }
  private val cancelAction: Action = ButtonAction("Cancel") { doCancelAction() }
  private val buttons = HashMap<Action, JButton>()
  private var southPanel: JPanel? = null
  // The dialog's window, made when a caller first asks for it (it needs a display) and shown by show().
  private val peer: JDialog by lazy { JDialog() }

  /** A dialog with no project; [canBeParent] (whether it may own other dialogs) changes nothing here. */
  constructor(@Suppress("UNUSED_PARAMETER") canBeParent: Boolean) : this(null as Project?)

  protected abstract fun createCenterPanel(): JComponent?

  /** The dialog's buttons: OK and Cancel. */
  protected open fun createButtons(): List<JButton> = listOf(
    buttons.getOrPut(okAction) { JButton(okAction) },
    buttons.getOrPut(cancelAction) { JButton(cancelAction) },
  )

  /** Lays out the dialog's buttons in its south panel, which [show] puts below the center panel. */
  protected open fun init() {
    southPanel = createSouthPanel(emptyList(), createButtons(), false)
  }

  /** The south panel: [leftSideButtons] at the left, [rightSideButtons] at the right. */
  protected open fun createSouthPanel(leftSideButtons: List<JButton>, rightSideButtons: List<JButton>, addHelpToLeftSide: Boolean): JPanel =
    JPanel(BorderLayout()).apply {
      add(JPanel(FlowLayout(FlowLayout.LEFT)).apply { leftSideButtons.forEach(::add) }, BorderLayout.WEST)
      add(JPanel(FlowLayout(FlowLayout.RIGHT)).apply { rightSideButtons.forEach(::add) }, BorderLayout.EAST)
    }

  protected open fun createContentPaneBorder(): Border? = createDefaultBorder()

  protected fun createDefaultBorder(): Border = BorderFactory.createEmptyBorder(8, 12, 8, 12)

  protected fun getCancelAction(): Action = cancelAction

  /** The button made for [action], once the buttons are made. */
  protected fun getButton(action: Action): JButton? = buttons[action]

  protected fun setOKButtonText(text: String) = okAction.putValue(Action.NAME, text)

  /** The window's root pane while the dialog is shown. */
  fun getRootPane(): JRootPane? = window?.rootPane

  open fun show() {
    isShowing = true
    if (GraphicsEnvironment.isHeadless()) return
    window = peer.also {
      it.title = title
      it.isModal = isModal
      it.contentPane.add(createCenterPanel() ?: JPanel(), BorderLayout.CENTER)
      it.contentPane.add(southPanel ?: JPanel().apply { createButtons().forEach(::add) }, BorderLayout.SOUTH)
      (it.contentPane as JComponent).border = createContentPaneBorder()
      it.pack()
      it.isVisible = true
    }
  }

  fun getWindow(): Window = peer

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

  private class ButtonAction(name: String, private val perform: () -> Unit) : AbstractAction(name) {
    override fun actionPerformed(event: ActionEvent?) = perform()
  }

  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
  }
}
