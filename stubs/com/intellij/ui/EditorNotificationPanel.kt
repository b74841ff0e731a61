// Stands in for the host IDE platform's notification panel (not the real thing): a text on a coloured panel with a
// close button that runs the close action.
package com.intellij.ui

import java.awt.BorderLayout
import java.awt.Color
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

open class EditorNotificationPanel(background: Color? = null) : JPanel(BorderLayout()) {
  private val label = JLabel()
  private val close = JButton("x").apply { isVisible = false }

  init {
    background?.let { this.background = it }
    add(label, BorderLayout.CENTER)
    add(close, BorderLayout.EAST)
  }

  fun setText(text: String) {
    label.text = text
  }

  val text: String get() = label.text

  fun setCloseAction(action: Runnable) {
    close.isVisible = true
    close.addActionListener { action.run() }
  }

  enum class Status(@JvmField val background: Color) { Info(Color(0xE6EEF7)), Success(Color(0xE6F3E6)), Warning(Color(0xFAF3E0)), Error(Color(0xFBE9E9)) }
}
