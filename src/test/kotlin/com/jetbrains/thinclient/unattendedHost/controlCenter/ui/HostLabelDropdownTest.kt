/*
 * Checks HostLabelDropdown, which shows a Presentation's text as a label and runs its action when
 * clicked. Mouse events dispatched straight to the component stand in for a click and must perform
 * the action once with the place given to the dropdown. A status put on the presentation under
 * UnattendedHostMenuLabelAction.STATUS_KEY is expected to appear as a visible StatusLabel with the
 * update's text.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.event.MouseEvent
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HostLabelDropdownTest {
  /**
   * Collects every event the action receives, so the click test can check that exactly one arrived
   * and with which place.
   */
  private val performed = mutableListOf<AnActionEvent>()
  private val action = object : AnAction() {
    override fun actionPerformed(e: AnActionEvent) {
      performed += e
    }
  }
  private val presentation = Presentation().apply { text = "build-host" }
  /**
   * The place MainToolbar is expected to come back as the place of the event passed to the action.
   */
  private val dropdown = HostLabelDropdown(action, "MainToolbar", presentation)

  @Test
  fun `shows the host label and runs its action on a click`() {
    assertTrue(dropdown.components.any { it is JLabel && it.text == "build-host" })

    // Entering, pressing and releasing in that order make up the click; each event is at point 5,
    // 5 with button 1 and a click count of 1.
    for (id in listOf(MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED)) {
      dropdown.dispatchEvent(MouseEvent(dropdown, id, 0L, 0, 5, 5, 1, false, MouseEvent.BUTTON1))
    }
    assertEquals("MainToolbar", performed.single().place)
  }

  @Test
  fun `a status put on the presentation shows beside the host label`() {
    // The status is set on the presentation after the dropdown exists, so the dropdown must pick
    // up presentation changes to show it.
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(StatusLabelUpdate.Kind.WARNING, "Reconnecting"))

    // single fails the test unless exactly one StatusLabel is among the dropdown's children.
    val status = dropdown.components.filterIsInstance<StatusLabel>().single()
    assertTrue(status.isVisible)
    assertEquals("Reconnecting", status.text)
  }
}
