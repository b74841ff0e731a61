/*
 * Shows a balloon for a guest below a point in a panel and follows it through the guest's popup
 * model host. The model's control renders the balloon's label, and its context carries the point
 * (3, 4) with the Below position. Firing hideWithResult with true closes the balloon. The listener
 * then sees an OK close, the model leaves the map, and the balloon is disposed and counts as faded
 * out.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import com.jetbrains.testutil.guestSession
import org.junit.jupiter.api.Test
import java.awt.Point
import javax.swing.JLabel
import javax.swing.JPanel

class RdBalloonTest {
  private val guest = guestSession("balloon guest")

  @Test
  fun `a balloon shows its content on the client at its point and closes with the client's answer`() {
    var closedOk: Boolean? = null
    val balloon = RdBalloon(guest, RdBalloonSettings(JLabel("Saved")))
    balloon.addListener(object : JBPopupListener {
      override fun onClosed(event: LightweightWindowEvent) {
        closedOk = event.isOk
      }
    })
    balloon.show(RelativePoint(JPanel(), Point(3, 4)), Balloon.Position.below)

    val balloons = BackendPopupModelHost.getInstance(guest).uiModel.beBalloons
    val model = balloons.values.single()
    assertEquals("Saved", (model.control.control.factory() as JLabel).text)
    assertEquals(BePopupPositionScreenPointContext(3, 4, BePopupPosition.Below), model.context.valueOrNull)
    // Until the client answers, the balloon is not faded out.
    assertFalse(balloon.wasFadedOut())

    model.hideWithResult.fire(true)
    assertEquals(true, closedOk)
    assertTrue(balloons.isEmpty())
    assertTrue(balloon.isDisposed())
    assertTrue(balloon.wasFadedOut())
  }
}
