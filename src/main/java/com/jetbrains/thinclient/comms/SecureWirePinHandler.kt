package com.jetbrains.thinclient.comms

import com.intellij.openapi.ui.DialogWrapper
import javax.swing.JComponent
import javax.swing.JLabel

/** On a secured wire, asks the user whether the PIN the host shows is the one shown here. */
internal class SecureWirePinHandler {
  fun handlePin(pin: String): Boolean {
    val dialog = PinDialog(pin)
    dialog.show()
    return dialog.exitCode == DialogWrapper.OK_EXIT_CODE
  }

  private class PinDialog(private val pin: String) : DialogWrapper(null) {
    init {
      title = "Connection PIN"
      init()
    }

    override fun createCenterPanel(): JComponent = JLabel("Does the host show the PIN $pin?")
  }
}
