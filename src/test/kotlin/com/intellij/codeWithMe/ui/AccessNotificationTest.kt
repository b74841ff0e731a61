/*
 * Tests that the host's access dialog for a guest returns its outcome through the future from
 * showNewAccessNotification. The host's OK gives true. A guest whose wire lifetime ends before any
 * answer gives false. In both cases the guest's entry leaves the visible-dialogs map. Both tests
 * share one project, lifetime and wire storage, and each terminates the shared lifetime at its
 * end.
 */
package com.intellij.codeWithMe.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.codeWithMe.protocol.ConnectionToken
import com.jetbrains.rd.platform.codeWithMe.protocol.session.wire.ClientWire
import com.jetbrains.rd.platform.codeWithMe.protocol.session.wire.ClientWireStorage
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.TimeUnit
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import com.jetbrains.testutil.testProject

class AccessNotificationTest {
  private val project = testProject("access")
  private val lifetime = LifetimeDefinition()
  private val wires = ClientWireStorage()

  /**
   * invokeAndWait with an empty block returns only after the events queued before it have run, so
   * the dialog is showing and registered when ask returns.
   */
  private fun ask(guest: ClientId) =
    AccessNotification.showNewAccessNotification(project, lifetime, "guest", guest, "AB:CD", ConnectionToken("t"), wires)
      .also { ApplicationManager.getApplication().invokeAndWait {} }

  @Test
  fun `the host's answer in the accept dialog reaches the caller`() {
    val guest = ClientId("access-guest")
    val decision = ask(guest)
    val dialog = AccessNotification.getCurrentlyVisibleDialogs().getValue(guest)
    assertTrue(dialog.isShowing)
    assertEquals("AB:CD", dialog.fingerprint)
    // doOKAction closes the dialog as accepted. The five-second get fails the test with a timeout
    // instead of hanging if no answer arrives.
    dialog.doOKAction()
    assertTrue(decision.get(5, TimeUnit.SECONDS))
    assertFalse(AccessNotification.getCurrentlyVisibleDialogs().containsKey(guest))
    lifetime.terminate()
  }

  @Test
  fun `a guest that leaves before the answer is refused and its dialog goes`() {
    val guest = ClientId("leaving-guest")
    val clientLifetime = LifetimeDefinition()
    // The guest's wire carries its own lifetime, so terminating clientLifetime below acts as the
    // guest leaving before the host answers.
    wires.register(guest, ClientWire(clientLifetime))
    val decision = ask(guest)
    assertTrue(AccessNotification.getCurrentlyVisibleDialogs().containsKey(guest))
    clientLifetime.terminate()
    assertFalse(decision.get(5, TimeUnit.SECONDS))
    assertFalse(AccessNotification.getCurrentlyVisibleDialogs().containsKey(guest))
    lifetime.terminate()
  }
}
