package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.EditorActionContext
import com.jetbrains.rd.ide.model.PromotedAction
import com.jetbrains.rd.ide.model.ToolWindowActionContext
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rdclient.actions.base.IBackendDelegatingActionOverride
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.document.getTextControlId
import com.jetbrains.rdclient.services.AppLevelIdeBackend

/**
 * Returns true if the action is promoted.
 *
 * @param action the action which we are checking for being promoted.
 * @param dataContext data context that action has.
 * @param session actual client app session.
 * @return true if the action is promoted.
 */
internal fun isPromoted(
  action: AnAction,
  dataContext: DataContext,
  session: ClientAppSession,
): Boolean {
  val localPromoted: List<PromotedAction> = session
                                              .protocol
                                              .asyncActionsModel
                                              .promotedActions
                                              .valueOrNull
                                            ?: return false
  if (action !is IBackendDelegatingActionOverride) return false

  val backendId = AppLevelIdeBackend.getInstance().getBackendActionId(action.frontendActionId)
  val histories = localPromoted.filter { it.actionId == backendId }
  for (history in histories) {
    when (val context = history.context) {
      is EditorActionContext -> {
        val editor = PlatformDataKeys.EDITOR.getData(dataContext) ?: continue // if no editor, continue
        if (context.editorId == null) return true // no specific editor, consider promoted
        if (editor.getTextControlId() == context.editorId) return true
      }
      is ToolWindowActionContext -> {
        val toolWindow = PlatformDataKeys.TOOL_WINDOW.getData(dataContext)
        if (toolWindow?.id == context.toolWindowId) return true
      }
    }
  }
  return false
}
