package com.jetbrains.thinclient.session

import com.intellij.openapi.util.Key
import com.jetbrains.rd.platform.codeWithMe.client.ConnectionState

/** Where the application keeps the state of its connection to the host. */
internal object ConnectionStateHolder {
  val KEY: Key<ConnectionState> = Key.create("ThinClientConnectionState")
}
