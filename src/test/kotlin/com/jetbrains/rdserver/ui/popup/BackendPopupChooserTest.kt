/*
 * Shows list choosers built for a guest session and inspects them through the guest's popup model
 * host. The first test checks that the popup appears as a single BeListPopup with its title and
 * items. Firing chooseItems with index 1 must hand "beta" to the chosen callback, and removing the
 * entry from the active map must hide the popup. The second test checks that disposing the popup
 * on the host removes its entry.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.util.Consumer
import com.jetbrains.rd.ide.model.BeListPopup
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import com.jetbrains.testutil.guestSession
import org.junit.jupiter.api.Test
import javax.swing.JList
import javax.swing.JPanel

class BackendPopupChooserTest {
  private val guest = guestSession("guest")

  @Test
  fun `a chooser shown to a guest lists its items there and hands on the one the guest chooses, and closes once the guest drops it`() {
    var chosen: String? = null
    val popup = BackendBePopupChooserBuilder(guest, JList(arrayOf("alpha", "beta", "gamma")))
      .setTitle("Pick")
      .also { it.setItemChosenCallback(Consumer<String> { item -> chosen = item }) }
      .createPopup()
    popup.show(JPanel())

    val popups = BackendPopupModelHost.getInstance(guest).uiModel.activePopups
    val (id, model) = popups.entries.single()
    model as BeListPopup
    assertEquals("Pick", model.title)
    assertEquals(listOf("alpha", "beta", "gamma"), model.items)
    assertTrue(popup.isVisible())

    // Indexes refer to positions in the items list, so 1 is "beta".
    model.chooseItems.fire(listOf(1))
    assertEquals("beta", chosen)
    popups.remove(id)
    assertFalse(popup.isVisible())
  }

  @Test
  fun `a popup disposed on the host is no longer active on the client`() {
    // Only this test registers the guest as an app session, and it unregisters the guest in
    // finally.
    ClientSessionsManager.registerAppSession(guest)
    try {
      val popup = BackendBePopupChooserBuilder(guest, JList(arrayOf("alpha"))).createPopup()
      popup.show(JPanel())
      val popups = BackendPopupModelHost.getInstance(guest).uiModel.activePopups
      assertEquals(1, popups.size)
      popup.dispose()
      assertTrue(popups.isEmpty())
    }
    finally {
      ClientSessionsManager.unregisterAppSession(guest)
    }
  }
}
