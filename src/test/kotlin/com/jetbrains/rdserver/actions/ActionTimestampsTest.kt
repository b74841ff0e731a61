/*
 * Registers the plugin services, opens a project and a guest session, and checks that three kinds
 * of action timestamp resolve their ids back to live backend objects. The project is found by its
 * rd id, the status bar of a guest editor by editor id, and a port-forwarding suggestion by its
 * UUID. The guest is unregistered and disposed in finally.
 */
package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdserver.actions.timestamps.BackendMockStatusBar
import com.jetbrains.rdserver.actions.timestamps.ProjectTimestamp
import com.jetbrains.rdserver.actions.timestamps.StatusBarTimestamp
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import com.jetbrains.testutil.testProject
import java.util.UUID
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class ActionTimestampsTest {
  @Test
  fun `a client's action timestamps give the backend's project, status bar and suggestion they name`() {
    PluginDescriptorLoader.registerServices(PluginDescriptorLoader.load(javaClass.classLoader), javaClass.classLoader)
    val project = testProject("timestamps")
    val guest = ClientAppSessionImpl(ClientId("guest"), ClientKind.GUEST)
    ClientSessionsManager.registerAppSession(guest)
    try {
      val guestInProject = guest.getProjectSession(project)
      ClientId.withClientId(guest.clientId) {
        // Resolution runs under the guest's client id, and the project opened above is found by
        // its id.
        assertSame(project, ProjectTimestamp(project.rdProjectId).data)
        assertNull(ProjectTimestamp(testProject("closed").rdProjectId).data)
      }

      val editor = object : FileEditor { override val file: VirtualFile? = null }
      // The editor is added to the guest's per-project editor host under id 7, the id
      // StatusBarTimestamp looks up next.
      BackendFileEditorHost.getInstance(guestInProject).addEditor(RdFileEditorId(7), editor)
      // The status bar comes back as a BackendMockStatusBar whose current editor is the one
      // registered under that id.
      val statusBar = StatusBarTimestamp(guestInProject, RdFileEditorId(7)).data as BackendMockStatusBar
      assertSame(editor, statusBar.currentEditor)

      val suggestion = object : Suggestion { override fun getSuggestedHostPort() = 8080 }
      val id = UUID.randomUUID()
      // The suggestion goes straight into the shared sessions map, where SuggestionTimestamp finds
      // it by the same random id.
      PortForwardingSessionUtils.sessionsMap[id] = suggestion
      assertSame(suggestion, SuggestionTimestamp(id).data)
    }
    finally {
      ClientSessionsManager.unregisterAppSession(guest)
      guest.dispose()
    }
  }
}
