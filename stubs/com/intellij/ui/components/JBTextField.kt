// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui.components

import javax.swing.JTextField

/** The grey text an empty field shows. */
class StatusText {
  var text: String = ""
}

open class JBTextField : JTextField() {
  val emptyText = StatusText()
}
