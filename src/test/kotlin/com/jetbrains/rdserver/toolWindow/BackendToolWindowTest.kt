/*
 * Checks a backend tool window owned by a guest's project session. The backend tool window manager
 * is registered as the implementation, and a window is registered with a factory that adds one
 * labelled content. The window must carry its title and the factory's content, and be found under
 * the guest's client id. Showing, activating and hiding the window must show up in its model's
 * state and in its own flags. Its content manager keeps the selection when another content is
 * removed.
 */
package com.jetbrains.rdserver.toolWindow

import com.jetbrains.testutil.projectSession
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.testutil.guestSession
import com.jetbrains.testutil.testProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JLabel

class BackendToolWindowTest {
  private val project = testProject("tool windows")
  private val guest = guestSession("tool window guest")
  private val session = projectSession(project, guest)

  @Test
  fun `a client's tool window holds the content its factory makes and is shown, activated and hidden through its model`() {
    // Registered before lookup, so getInstance returns the backend manager that the next line
    // casts to.
    ApplicationManager.registerServiceImplementation(ToolWindowManager::class.java, BackendServerToolWindowManager::class.java)
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val label = JLabel("notes")
    val factory = object : ToolWindowFactory {
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindow) =
        toolWindow.contentManager.addContent(Content(label, "Notes"))
    }
    val model = BeToolWindow(BeToolWindowTitle("Notes"), BeToolWindowPosition.Left, canCloseContents = true, sideTool = false)
    // Bound to the guest's project session with an eternal lifetime, so nothing unregisters it in
    // this test.
    val window = manager.registerToolWindow("Notes", session, model, factory, Lifetime.Eternal)

    assertEquals("Notes", window.title)
    // The factory's content is in place when the window is built: the label's parent is the
    // window's component.
    assertSame(window.component, label.parent)
    // Looked up inside the guest's client id, the id resolves to this same window.
    assertSame(window, ClientId.withClientId(guest.clientId) { manager.getToolWindow("Notes") })

    window.show(null)
    // Showing the window sets its model's state to Visible.
    assertEquals(BeToolWindowState.Visible, model.state.valueOrNull)
    window.activate(null, true, true)
    assertTrue(window.isActive)
    // Hiding clears the window's visible flag.
    window.hide(null)
    assertFalse(window.isVisible)

    val todo = Content(JLabel("todo"), "Todo")
    val log = Content(JLabel("log"), "Log")
    window.contentManager.run {
      addContent(todo)
      addContent(log)
      setSelectedContent(log)
      removeContent(todo)
      assertSame(log, getSelectedContent())
    }
  }
}
