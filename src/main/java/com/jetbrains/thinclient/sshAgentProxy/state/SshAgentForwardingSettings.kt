package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** The client's SSH agent forwarding settings: on or off, the last dialog answer and the parameters allowed for the session. */
class SshAgentForwardingSettings {
  var forwardingEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).forwardingEnabledChanged(value)
    }

  var lastDialogAuthState: AuthDialogState? = null

  /** Set when the user allows access for the whole session. */
  var currentSessionParams: ConnectionParams? = null

  val connectionParams: ConnectionParams? get() = currentSessionParams

  companion object {
    fun getInstance(): SshAgentForwardingSettings = service()
  }
}
