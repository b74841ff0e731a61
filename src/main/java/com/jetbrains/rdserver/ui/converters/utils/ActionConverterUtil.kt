package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeContextAction
import com.jetbrains.ide.model.uiautomation.BeContextActionsHolder
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

class ActionConverterUtil {
  companion object {
    const val CONTEXT_MENU_PLACE = "RemoteContextMenu"

    /** A converted [component] whose context actions ([anActionProvider]) the client of [clientSession] is to get anew in [updateComponent]. */
    data class UpdateEvent(
      val clientSession: ClientAppSession,
      val lifetime: Lifetime,
      val component: JComponent,
      val anActionProvider: () -> List<AnAction>,
      val updateComponent: BeContextActionsHolder,
    )

    /** The client's models of the actions [anActionProvider] gives; each runs its action when the client invokes it, while [lifetime] lasts. */
    fun createContextActions(clientSession: ClientAppSession, anActionProvider: () -> List<AnAction>, lifetime: Lifetime): List<BeContextAction> =
      anActionProvider().map { action ->
        BeContextAction(action.text).also { model ->
          model.invoke.advise(lifetime) {
            ClientId.withClientId(clientSession.clientId) { action.actionPerformed(AnActionEvent(null, CONTEXT_MENU_PLACE)) }
          }
        }
      }
  }
}
