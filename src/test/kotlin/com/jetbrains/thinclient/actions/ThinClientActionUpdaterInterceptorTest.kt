/*
 * Checks how action groups are expanded once a client app session with the async actions model is
 * in place. A group that FrontendAsyncActionHost registers from backend models gets its children
 * from the groupChildren map on the session's protocol. A DefaultActionGroup built on the frontend
 * expands to its own children. In the annotations popup place, the backend group yields no
 * children. The setup loads the plugin descriptor, registers its services and the
 * FrontendActionRegistrationListener listeners, then registers the protocol on the session before
 * the session itself, because the group's children are read through session.protocol.
 */
package com.jetbrains.thinclient.actions

import com.intellij.ide.plugins.PluginDescriptor
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionGroupWrapper
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.impl.ActionUpdater
import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.actions.ActionProvider
import com.jetbrains.rd.ide.model.ActionBaseModel
import com.jetbrains.rd.ide.model.ActionGroupModel
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rdclient.actions.cwm.FrontendActionRegistrationListener
import com.jetbrains.rdclient.actions.cwm.FrontendAsyncActionHost
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.client.registerProtocol
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.keyOnlyProtocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientActionUpdaterInterceptorTest {
  private class Copy : AnAction("Copy") {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  /**
   * Each call builds a new ActionUpdater with a fresh PresentationFactory and a DataContext that
   * returns null for every key, so no presentation from one expansion carries into the next; place
   * decides which popup the expansion is made for.
   */
  private fun updater(place: String) = ActionUpdater(PresentationFactory(), DataContext { null }, place, ActionUiKind.POPUP)

  @Test
  fun `a backend group is expanded by the backend, a frontend group and the text annotation popup on the frontend`() = runBlocking {
    val classLoader = javaClass.classLoader
    val descriptor = PluginDescriptorLoader.load(classLoader)
    PluginDescriptorLoader.registerServices(descriptor, classLoader)
    // Keeps only the descriptor entries whose topic attribute is the
    // FrontendActionRegistrationListener class name, so the subscription below adds just those
    // listeners rather than every listener in the plugin.
    val listeners = descriptor.entries.filter { it.attributes["topic"] == FrontendActionRegistrationListener::class.java.name }
    PluginDescriptorLoader.subscribeListeners(PluginDescriptor(descriptor.id, listeners), classLoader)
    val session = controllerSession("actions-client")
    registerProtocol(session, keyOnlyProtocol())
    ClientSessionsManager.registerAppSession(session)
    try {
      FrontendAsyncActionHost.getInstance(session).registerActions(listOf(
        ActionGroupModel("VcsGroup", "VCS"), ActionBaseModel("Vcs.Commit", "Commit"), ActionBaseModel("Vcs.Push", "Push")))
      // The children are listed Push before Commit, the reverse of the registration order, so the
      // expected list below shows the expansion follows this map.
      session.protocol.asyncActionsModel.groupChildren["VcsGroup"] = listOf("Vcs.Push", "Vcs.Commit")
      // The cast assumes the id of a registered ActionGroupModel resolves to an ActionGroup; a
      // plain action here would throw ClassCastException.
      val backendGroup = ActionProvider.getAction("VcsGroup") as ActionGroup

      val backendChildren = listOf("Vcs.Push", "Vcs.Commit").map { ActionProvider.getAction(it) }
      // Even wrapped in ActionGroupWrapper, the backend group expands to the same action instances
      // that ActionProvider returns for each child id, in map order.
      assertEquals(backendChildren, updater(ActionPlaces.EDITOR_POPUP).expandActionGroup(ActionGroupWrapper(backendGroup)))
      val copy = Copy()
      // The updater is expected to return the given action instance itself, so equality with
      // listOf(copy) holds.
      assertEquals(listOf(copy), updater(ActionPlaces.EDITOR_POPUP).expandActionGroup(DefaultActionGroup(copy)))
      // the backend group holds no children on the frontend
      assertEquals(emptyList<AnAction>(), updater(ActionPlaces.EDITOR_ANNOTATIONS_AREA_POPUP).expandActionGroup(backendGroup))
      // an input event's update session runs on the actions it is given
      assertEquals(listOf(copy), ThinClientActionUpdaterInterceptor.getInstance().runUpdateSessionForInputEvent(
        listOf<AnAction>(copy), DataContext { null }, ActionPlaces.EDITOR_POPUP, updater(ActionPlaces.EDITOR_POPUP)) { it })
    }
    finally {
      // Runs even when an assertion fails, so the app session registered above does not outlive
      // this test.
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}
