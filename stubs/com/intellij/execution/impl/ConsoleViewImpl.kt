// Stands in for the host IDE platform's console view (not the real thing): an editor of the console's text.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import java.awt.BorderLayout
import javax.swing.JPanel

open class ConsoleViewImpl : JPanel(BorderLayout()) {
  val editor: Editor = EditorImpl(DocumentImpl(""))

  init {
    add(editor.contentComponent)
  }
}
