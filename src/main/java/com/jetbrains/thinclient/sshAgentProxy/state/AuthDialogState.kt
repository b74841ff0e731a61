package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the user chose in the SSH agent request dialog. */
class AuthDialogState(
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest,
  val connectionParams: ConnectionParams = ConnectionParams(),
) {
  /** The access type combo box of the dialog. */
  var accessTypeProperty: ProvideAccessType
    get() = accessType
    set(value) { accessType = value }
}
