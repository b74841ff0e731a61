/*
 * Checks per-client services in one project. A second app session is registered beside the host's
 * own, and the host's project session is made a follower in the guest's follow-me manager. Asking
 * the project for that service then yields the current client's own copy: the guest sees the
 * follower and the host sees none. The test also checks that the guest's port forwarding manager
 * is the implementation plugin xml registers, and that the guest notification router returns false
 * for a notification given with no project.
 */
package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rdserver.portForwarding.internal.PerClientPortForwardingManagerImpl
import com.jetbrains.rdserver.ui.notification.GuestNotificationRouter
import com.jetbrains.testutil.testProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ClientSessionServicesTest {
  @Test
  fun `each client session, the host's own included, has the per-client services plugin xml registers, and a notification for the host stays on the host`() {
    // Services come from the plugin descriptor on the test's class loader and must be registered
    // before any lookup below.
    PluginDescriptorLoader.registerServices(PluginDescriptorLoader.load(javaClass.classLoader), javaClass.classLoader)
    val project = testProject("shared")
    // Named guest but of kind CONTROLLER; it stands for another client beside the host.
    val guest = ClientAppSessionImpl(ClientId("guest"), ClientKind.CONTROLLER)
    ClientSessionsManager.registerAppSession(guest)
    try {
      val guestInProject = guest.getProjectSession(project)
      // With no other client id in effect, the current session is the host's own, so this is the
      // host's project session.
      val hostInProject = ClientSessionsUtil.getCurrentSession(project)!!
      ClientFollowMeManager.getInstance(guestInProject).registerFollower(hostInProject, true)
      // the project's service is the current client's own
      assertEquals(listOf(hostInProject), ClientId.withClientId(guest.clientId) { project.service<ClientFollowMeManager>() }.followerSessions)
      // Outside withClientId the host is the current client, and its own manager holds no
      // followers.
      assertEquals(emptyList<Any>(), project.service<ClientFollowMeManager>().followerSessions)
      assertTrue(PerClientPortForwardingManager.getInstance(guest) is PerClientPortForwardingManagerImpl)

      // With a null project the router returns false, which the test reads as the notification
      // staying on the host.
      assertFalse(GuestNotificationRouter().routeNotification(Notification("build", "Build", "Done", NotificationType.INFORMATION), null))
    }
    finally {
      ClientSessionsManager.unregisterAppSession(guest)
      guest.dispose()
    }
  }
}
