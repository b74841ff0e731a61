/*
 * Checks isPromoted for a backend-delegating action against the promoted actions list on a
 * controller session's async actions model. An editor promotion matches only an editor with the
 * same text control id, and a tool window promotion matches a tool window with that id. A plain
 * action with the same text is not promoted. A promotion with a null editor id matches an editor
 * with another id, but not a data context that holds no editor.
 */
package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.wm.ToolWindow
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.keyOnlyProtocol
import com.jetbrains.rd.ide.model.EditorActionContext
import com.jetbrains.rd.ide.model.PromotedAction
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.ToolWindowActionContext
import com.jetbrains.rd.ide.model.asyncActionsModel
import com.jetbrains.rdclient.actions.base.IBackendDelegatingActionOverride
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.client.registerProtocol
import com.jetbrains.rdclient.document.setTextControlId
import java.lang.reflect.Proxy
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientActionPromoterTest {
  private val session = controllerSession("frontend")

  private val protocol = keyOnlyProtocol()

  /**
   * Its frontend action id equals the name used in the promotions below.
   */
  private class Delegating(override val frontendActionId: String) : AnAction(frontendActionId), IBackendDelegatingActionOverride {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  /**
   * An editor proxy that answers only equals and hashCode, by identity, and throws on any other
   * call. It is tagged with a text control id that promotions can name.
   */
  private fun editor(id: String) = (Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Editor::class.java)) { proxy, method, args ->
    when (method.name) {
      "hashCode" -> System.identityHashCode(proxy)
      "equals" -> proxy === args?.get(0)
      else -> throw UnsupportedOperationException(method.name)
    }
  } as Editor).also { it.setTextControlId(TextControlId(id)) }

  /**
   * A data context that looks up a key's name among the pairs and gives null for any other key.
   */
  private fun context(vararg data: Pair<String, Any>) = DataContext { id -> data.toMap()[id] }

  @Test
  fun `an action is promoted only in the editor or tool window it was promoted for`() {
    // Registers the key-only protocol for the session, so session.protocol finds it below.
    registerProtocol(session, protocol)
    val action = Delegating("Comment")
    val inEditor1 = context(PlatformDataKeys.EDITOR.name to editor("e1"))
    assertFalse(isPromoted(action, inEditor1, session)) // nothing promoted yet

    session.protocol.asyncActionsModel.promotedActions.set(listOf(
      PromotedAction("Comment", EditorActionContext(TextControlId("e2"))),
      PromotedAction("Comment", ToolWindowActionContext("Project")),
    ))
    assertFalse(isPromoted(action, inEditor1, session))
    assertTrue(isPromoted(action, context(PlatformDataKeys.EDITOR.name to editor("e2")), session))
    // A tool window proxy whose getId returns "Project" while every other method returns null.
    val projectWindow = Proxy.newProxyInstance(ToolWindow::class.java.classLoader, arrayOf(ToolWindow::class.java)) { _, method, _ ->
      if (method.name == "getId") "Project" else null
    } as ToolWindow
    assertTrue(isPromoted(action, context(PlatformDataKeys.TOOL_WINDOW.name to projectWindow), session))
    assertFalse(isPromoted(object : AnAction("Comment") { override fun actionPerformed(e: AnActionEvent) {} }, inEditor1, session))

    session.protocol.asyncActionsModel.promotedActions.set(listOf(PromotedAction("Comment", EditorActionContext(null))))
    assertTrue(isPromoted(action, inEditor1, session))
    assertFalse(isPromoted(action, context(), session))
  }
}
