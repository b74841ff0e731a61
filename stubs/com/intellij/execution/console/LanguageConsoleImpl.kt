// Stands in for the host IDE platform's language console (not the real thing): the output above, an input editor below.
package com.intellij.execution.console

import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import java.awt.BorderLayout

class LanguageConsoleImpl : ConsoleViewImpl() {
  val consoleEditor: Editor = EditorImpl(DocumentImpl(""))

  init {
    add(consoleEditor.contentComponent, BorderLayout.SOUTH)
  }
}
