// Stands in for the backend platform's dialog that asks the host to let a guest in (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogWrapper
import com.jetbrains.codeWithMe.protocol.ConnectionToken
import java.util.concurrent.CompletableFuture
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

/** Shows who asks to join; [result] completes with true on OK and false on Cancel. */
open class CWMBaseAcceptUserDialog(project: Project?, val userName: String, val clientId: ClientId) : DialogWrapper(project) {
  val result = CompletableFuture<Boolean>()
  var fingerprint: String = ""
    private set

  fun setFingerprintString(fingerprint: String) {
    this.fingerprint = fingerprint
  }

  /** The permissions the guest would get; this stand-in's dialog shows only who asks. */
  fun setToken(permissionsText: String?, token: ConnectionToken?) {}

  override fun createCenterPanel(): JComponent = JPanel().apply {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
    add(JLabel(userName))
    add(JLabel(fingerprint))
  }

  override fun close(exitCode: Int) {
    super.close(exitCode)
    result.complete(exitCode == OK_EXIT_CODE)
  }
}
