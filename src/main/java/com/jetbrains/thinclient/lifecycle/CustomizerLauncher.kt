/*
 * Launches one coroutine in the given scope per registered ClientCustomizer extension, each
 * running a CustomizerJob, then suspends while connectionInfo collects the client state flow.
 */
package com.jetbrains.thinclient.lifecycle

import com.jetbrains.thinclient.session.ClientState
import com.jetbrains.thinclient.session.customization.ClientCustomizer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class CustomizerLauncher(
  private val connectionInfo: ConnectionInfo,
  private val flow: StateFlow<ClientState>,
) {
  suspend fun start(scope: CoroutineScope) {
    ClientCustomizer.Companion.getExtensionPointName().extensionList.forEach {
      // UNDISPATCHED runs each job in the caller's thread up to its first suspension, so every
      // customizer starts before collection begins.
      scope.launch(start = CoroutineStart.UNDISPATCHED, block = CustomizerJob(it))
    }

    // Does not return normally
    connectionInfo.collect(flow)
  }
}
