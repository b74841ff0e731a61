// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.editor.impl

import java.awt.BorderLayout
import javax.swing.JPanel

/** The component an editor draws its text in. */
class EditorComponentImpl(val editor: EditorImpl) : JPanel(BorderLayout()) {
  init {
    add(editor.contentComponent)
  }
}
