// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel

/** A panel showing a loading label until its content is there; what is added goes to [contentPanel]. */
open class JBLoadingPanel(layout: LayoutManager?, @Suppress("UNUSED_PARAMETER") parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel: JPanel = JPanel(layout)
  private val loadingLabel = JLabel("Loading...")
  var isLoading: Boolean = false
    private set

  init {
    super.addImpl(contentPanel, BorderLayout.CENTER, -1)
  }

  fun startLoading() {
    isLoading = true
    super.addImpl(loadingLabel, BorderLayout.NORTH, -1)
    revalidate()
  }

  fun stopLoading() {
    isLoading = false
    remove(loadingLabel)
    revalidate()
  }

  override fun addImpl(comp: java.awt.Component, constraints: Any?, index: Int) {
    contentPanel.add(comp, constraints, index)
  }
}
