// Stands in for the frontend platform's action host of a session (not the real thing): registers the backend's actions
// on the frontend and asks the backend (its actions model, in this JVM) to expand its groups.
package com.jetbrains.rdclient.actions.cwm

import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.ide.model.ActionGroupModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rd.ui.bindable.views.utils.LiveActionGroup
import com.jetbrains.rdclient.actions.base.IBackendDelegatingActionOverride
import com.jetbrains.rdclient.client.protocol
import java.util.concurrent.ConcurrentHashMap

class FrontendAsyncActionHost private constructor(private val session: ClientAppSession) {
  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, FrontendAsyncActionHost>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncActionHost = hosts.computeIfAbsent(session) { FrontendAsyncActionHost(it) }
  }

  private class BackendAction(override val frontendActionId: String, text: String?) : AnAction(text), IBackendDelegatingActionOverride {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  /** Makes a frontend action (a live group for a group) for each backend action, then tells the listeners. */
  fun registerActions(models: List<ActionRegistrationModel>) {
    for (model in models.filterIsInstance<ActionBaseModel>()) {
      ActionProvider.register(model.id, if (model is ActionGroupModel) LiveActionGroup(model.text) else BackendAction(model.id, model.text))
    }
    ApplicationManager.getApplication().messageBus.syncPublisher(FrontendActionRegistrationListener.TOPIC).afterActionRegistration(models)
  }

  /** The children the backend shows in its group [groupId], as their frontend actions; [fallback] when the backend has no answer. */
  suspend fun expandActionGroupAsync(presentationFactory: PresentationFactory,
                                     context: DataContext,
                                     place: String,
                                     groupId: String,
                                     uiKind: ActionUiKind,
                                     fallback: suspend () -> List<AnAction>): List<AnAction> {
    val childIds = session.protocol.asyncActionsModel.groupChildren[groupId] ?: return fallback()
    return childIds.mapNotNull { ActionProvider.getAction(it) }
  }

  /** Waits for the backend's answers to the updates of the action sent from [place]: none is sent here, so none is pending. */
  suspend fun awaitPendingRequests(actionId: String, place: String) {}
}
