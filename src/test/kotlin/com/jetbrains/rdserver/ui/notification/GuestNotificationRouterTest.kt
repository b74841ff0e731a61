/*
 * Registers a controller session with a key-only protocol as an app session and listens on that
 * protocol's notifications model. It then routes a notification while the session's client id is
 * current. The router reports that it handled the notification, and exactly one RdNotification
 * arrives with the group, title, content and type name.
 */
package com.jetbrains.rdserver.ui.notification

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.RdNotification
import com.jetbrains.rd.ide.model.notificationsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.core.registerProtocol
import com.jetbrains.testutil.controllerSession
import com.jetbrains.testutil.keyOnlyProtocol
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class GuestNotificationRouterTest {
  @Test
  fun `a notification raised for a guest is handed to that guest's client`() {
    val session = controllerSession("notified-guest")
    val protocol = keyOnlyProtocol()
    registerProtocol(session, protocol)
    ClientSessionsManager.registerAppSession(session)
    val received = mutableListOf<RdNotification>()
    protocol.notificationsModel.notification.advise(Lifetime.Eternal) { received += it }
    try {
      val routed = ClientId.withClientId(session.clientId) {
        GuestNotificationRouter().routeNotification(Notification("build", "Build", "Done", NotificationType.INFORMATION), null)
      }
      assertTrue(routed)
      assertEquals(listOf(RdNotification("build", "Build", "Done", "INFORMATION")), received)
    }
    finally {
      // Unregistering in finally keeps the session out of later tests even when an assertion
      // fails.
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}
