package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.EditorNotificationPanel
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowTitle
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.testutil.testProject
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendToolwindowUnsupportedNotificationTrackerTest {
  private val project = testProject("followed host")
  private val host: ClientAppSession = object : ClientAppSession {
    override val projectSessions: List<ClientProjectSession> = listOf(object : ClientProjectSession {
      override val project = this@BackendToolwindowUnsupportedNotificationTrackerTest.project
      override val appSession: ClientAppSession get() = this@BackendToolwindowUnsupportedNotificationTrackerTest.host
      override val clientId = ClientId.localId
      override val type = ClientKind.LOCAL
      override fun <T : Any> getService(serviceClass: Class<T>): T? = null
    })
    override val clientId = ClientId.localId
    override val type = ClientKind.LOCAL
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }.also { ClientSessionsManager.registerAppSession(it) }

  @AfterEach
  fun tearDown() = ClientSessionsManager.unregisterAppSession(host)

  @Test
  fun `while the host has followers, a host tool window that no client has shows a notice in its frame`() {
    ApplicationManager.registerServiceImplementation(ToolWindowManager::class.java, BackendServerToolWindowManager::class.java)
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val model = BeToolWindow(BeToolWindowTitle("Terminal"), BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false)
    val terminal = BackendToolWindow("Terminal", host.projectSessions.single(), model, null, Lifetime.Eternal)
    terminal.contentManager
    manager.registerToolWindow(terminal)
    val frame = terminal.decorator as InternalDecoratorImpl

    BackendToolwindowUnsupportedNotificationTracker(project)
    val followers = UserManager.getInstance(project).followers
    followers.add(RdUserModel(ClientId("follower"), "follower"))
    assertTrue(frame.headerComponent is EditorNotificationPanel)

    followers.clear()
    assertNull(frame.headerComponent)
  }
}
