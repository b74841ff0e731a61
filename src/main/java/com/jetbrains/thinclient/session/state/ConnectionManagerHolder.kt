package com.jetbrains.thinclient.session.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The state of this client's connection to its host, for whoever shows or waits for it. */
internal class ConnectionManager {
  private val state = MutableStateFlow<ConnectionStateKind>(ConnectionStateKind.Connecting)

  fun stateFlow(): StateFlow<ConnectionStateKind> = state

  fun setState(kind: ConnectionStateKind) {
    state.value = kind
  }
}

internal object ConnectionManagerHolder {
  val manager = ConnectionManager()
}
