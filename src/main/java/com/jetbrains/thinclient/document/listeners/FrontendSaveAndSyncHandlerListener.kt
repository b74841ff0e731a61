/*
 * Forwards two save-and-sync events to the current frontend app session as asynchronous requests.
 * Before a refresh, a refresh request is sent at once. Before a save, a settings-save request is
 * queued through invokeLater; it carries the task's force-all-settings flag and the
 * immediate-execution flag. In both paths, nothing is sent when no session is found.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull

internal class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  override fun beforeRefresh() {
    // Without a session there is nowhere to send the request, so the refresh is not forwarded.
    val frontendAppSession = getFrontendAppSessionOrNull() ?: return
    FrontendAsyncRequestExecutor.getInstance(frontendAppSession).submitRequest(FrontendRefreshRequest())
  }

  override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    // The session lookup and submission are deferred to a later UI-thread turn instead of running
    // inside the caller's save call.
    invokeLater {
      val frontendAppSession = getFrontendAppSessionOrNull() ?: return@invokeLater

      beforeSave(frontendAppSession, task, forceExecuteImmediately)
    }
  }

  /**
   * Copies both flags unchanged into the request model sent to the session.
   */
  private fun beforeSave(session: ClientAppSession, task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    FrontendAsyncRequestExecutor.getInstance(session).submitRequest(
      FrontendSaveSettingsRequest(
        task.forceSavingAllSettings,
        forceExecuteImmediately
      )
    )
  }
}
