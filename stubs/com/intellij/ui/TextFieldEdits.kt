// A helper of the host IDE platform's stand-ins (not the real thing): the form toolkit and the remote UI toolkit
// both follow edits of a text field.
package com.intellij.ui

import javax.swing.JTextField
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

/** Calls [action] on each edit of this field's text. */
internal fun JTextField.onEdit(action: () -> Unit) {
  document.addDocumentListener(object : DocumentListener {
    override fun insertUpdate(e: DocumentEvent) = action()
    override fun removeUpdate(e: DocumentEvent) = action()
    override fun changedUpdate(e: DocumentEvent) = action()
  })
}
