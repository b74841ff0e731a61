/*
 * Feeds two identical update events into the context actions collector. Both carry the same
 * session, lifetime, component, provider and holder. The test then checks that the holder lists
 * the provided action once and that the provider ran once under the session's client id. It also
 * checks that firing the listed entry's invoke runs the action with that same client id current.
 */
package com.jetbrains.rdserver.ui.converters

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.ide.model.uiautomation.BeContextActionsHolder
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.ui.converters.utils.ActionConverterUtil.Companion.UpdateEvent
import com.jetbrains.rdserver.ui.converters.utils.ContextActionsCollector
import com.jetbrains.testutil.controllerSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.JPanel

class ContextActionsCollectorTest {
  @Test
  fun `a component's context actions reach its client model once and run as that client`() {
    val session = controllerSession("menu-client")
    val performedBy = mutableListOf<ClientId>()
    val askedBy = mutableListOf<ClientId>()
    val copy = object : AnAction("Copy") {
      override fun actionPerformed(e: AnActionEvent) { performedBy += ClientId.current }
    }
    val provider = { askedBy += ClientId.current; listOf<AnAction>(copy) }
    val component = JPanel()
    val holder = BeContextActionsHolder()
    val lifetime = LifetimeDefinition()

    runBlocking {
      // The second, identical event is what the single-entry assertions below check: neither the
      // provider call nor the listed action may be doubled.
      ContextActionsCollector.emit(listOf(UpdateEvent(session, lifetime, component, provider, holder), UpdateEvent(session, lifetime, component, provider, holder)))
    }
    assertEquals(listOf("Copy"), holder.actions.map { it.text })
    assertEquals(listOf(session.clientId), askedBy)

    holder.actions.single().invoke.fire(Unit)
    assertEquals(listOf(session.clientId), performedBy)
    lifetime.terminate()
  }
}
