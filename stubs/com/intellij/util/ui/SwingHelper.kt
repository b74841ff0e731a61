// Stands in for the host IDE platform's Swing helpers (not the real thing): a read-only HTML pane builder.
package com.intellij.util.ui

import javax.swing.JEditorPane

object SwingHelper {
  class HtmlViewerBuilder {
    fun create(): JEditorPane = JEditorPane("text/html", "").apply { isEditable = false; isOpaque = false }
  }
}
