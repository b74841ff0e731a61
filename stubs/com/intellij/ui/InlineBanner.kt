// Stands in for the host IDE platform's inline banner (not the real thing): a Swing panel with text, action links and a close button.
package com.intellij.ui

import java.awt.BorderLayout
import java.awt.FlowLayout
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

open class InlineBanner(text: String, val status: EditorNotificationPanel.Status) : JPanel(BorderLayout()) {
  private val actions = JPanel(FlowLayout(FlowLayout.LEFT, 8, 0))
  private val close = JButton("\u00d7")
  private var closeAction: Runnable? = null

  init {
    background = status.background
    actions.isOpaque = false
    add(JLabel(text), BorderLayout.CENTER)
    add(actions, BorderLayout.SOUTH)
    add(close, BorderLayout.EAST)
    close.addActionListener { closeAction?.run() }
  }

  fun addAction(name: String, action: Runnable): InlineBanner {
    actions.add(JButton(name).apply { isBorderPainted = false; isContentAreaFilled = false; addActionListener { action.run() } })
    return this
  }

  fun setCloseAction(action: Runnable): InlineBanner { closeAction = action; return this }

  fun showCloseButton(visible: Boolean): InlineBanner { close.isVisible = visible; return this }
}
