// Stands in for the host IDE platform's message dialogs (not the real thing): a Swing option dialog; without a
// display none opens and no option is chosen.
package com.intellij.openapi.ui.messages

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import javax.swing.Icon
import javax.swing.JOptionPane

class MessagesService {
  /** Shows [message] with a button per option; the index of the one pressed, or -1 when the dialog was closed. */
  fun showMessageDialog(project: Project?, message: String?, title: String?, options: Array<String>, icon: Icon?,
                        doNotAskOption: Any?): Int {
    if (GraphicsEnvironment.isHeadless()) {
      Logger.getInstance(MessagesService::class.java).info("$title: $message")
      return -1
    }
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, icon,
                                        options, options.firstOrNull())
  }

  companion object {
    private val instance = MessagesService()

    @JvmStatic
    fun getInstance(): MessagesService = instance
  }
}
