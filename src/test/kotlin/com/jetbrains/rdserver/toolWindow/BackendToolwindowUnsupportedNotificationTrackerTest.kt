/*
 * Checks that host tool windows carry a notice while a guest follows the host. A project is opened
 * through the unattended host manager, and host-owned tool windows are registered and shown.
 * Before any follow their frames have no header. Once a guest follows the host, both existing
 * windows and newly shown ones carry an EditorNotificationPanel as header. When the follow ends,
 * the headers are gone again.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.EditorNotificationPanel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.followMe.FollowMeManager
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class BackendToolwindowUnsupportedNotificationTrackerTest {
  @Test
  fun `while a guest follows the host, each host tool window that no client has shows a notice in its frame`(@TempDir folder: Path) {
    PluginDescriptorLoader.registerServices(PluginDescriptorLoader.load(javaClass.classLoader), javaClass.classLoader)
    // A real project in the temp folder, so the tool window manager and the host's project session
    // come from it.
    val project = UnattendedHostManager.getInstance().openProject(folder.toString())
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    // The host's own session, found by the local client id; every window below is owned by it.
    val host = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
    // Builds a window for the host only, registers it and shows it, then returns its frame, whose
    // header holds the notice.
    fun hostToolWindow(id: String): InternalDecoratorImpl {
      val model = BeToolWindow(BeToolWindowTitle(id), BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false)
      val window = BackendToolWindow(id, host, model, null, Lifetime.Eternal).also { it.contentManager }
      manager.registerToolWindow(window)
      window.show(null)
      return window.decorator as InternalDecoratorImpl
    }
    val terminal = hostToolWindow("Terminal")
    // No guest follows yet, so the frame has no header.
    assertNull(terminal.headerComponent)

    val guest = ClientAppSessionImpl(ClientId("follower"), ClientKind.GUEST)
    ClientSessionsManager.registerAppSession(guest)
    try {
      // Set up under the guest's client id, with the host's local id as the leader.
      ClientId.withClientId(guest.clientId) { FollowMeManager.getInstance(project).registerFollower(guest.clientId, ClientId.localId, false) }
      // A window shown before the follow began gets the notice.
      assertTrue(terminal.headerComponent is EditorNotificationPanel)
      val problems = hostToolWindow("Problems")
      // A window shown while the follow is running gets the notice as well.
      assertTrue(problems.headerComponent is EditorNotificationPanel)

      // Ending the follow takes the notice off both frames.
      FollowMeManager.getInstance(project).unregisterFollower(guest.clientId)
      assertNull(terminal.headerComponent)
      assertNull(problems.headerComponent)
    }
    finally {
      ClientSessionsManager.unregisterAppSession(guest)
      guest.dispose()
    }
  }
}
