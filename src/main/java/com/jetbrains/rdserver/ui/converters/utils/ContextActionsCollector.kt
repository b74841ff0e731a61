/*
 * Rebuilds context actions for each batch of update events, handling each component once, on the
 * EDT, under that event's client id.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.getEDT
import com.jetbrains.rd.util.lifetime.isNotAlive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import javax.swing.JComponent

object ContextActionsCollector : FlowCollector<List<ActionConverterUtil.Companion.UpdateEvent>> {
  override suspend fun emit(value: List<ActionConverterUtil.Companion.UpdateEvent>) {
    val uniqueComponents = HashSet<JComponent>()
    // HashSet.add returns false for a component already seen, so only the first event per
    // component is kept; events A(c1), B(c2), C(c1) yield A, B.
    val uniqueEvents = value.filterTo(ArrayList()) { event -> uniqueComponents.add(event.component) }
    for ((clientSession, lifetime, _, anActionProvider, updateComponent) in uniqueEvents) {
      // Events whose lifetime has ended are skipped.
      if (lifetime.isNotAlive) continue

      val context = clientSession.clientId.asContextElement() + Dispatchers.getEDT()
      withContext(context) {
        val actions = ActionConverterUtil.createContextActions(clientSession, anActionProvider, lifetime)
        // Clearing before adding replaces the component's actions rather than appending to them.
        updateComponent.actions.clear()
        updateComponent.actions.addAll(actions)
      }
    }
  }
}
