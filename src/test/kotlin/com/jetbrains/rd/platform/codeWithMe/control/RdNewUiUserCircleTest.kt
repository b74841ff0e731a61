/*
 * Checks that a user circle passes clicks to its handlers only after update has given it a user.
 * It also checks that it then shows the user's upper-case initial, "alice" giving "A", on the
 * colour getBackgroundColor picks for that user.
 */
package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.awt.event.MouseEvent

class RdNewUiUserCircleTest {
  @Test
  fun `the circle shows its user's initial and hands the user to the click handlers once it has one`() {
    var leftClicked: RdUserModel? = null
    var rightClicked: RdUserModel? = null
    val circle = RdNewUiUserCircle({ user, _ -> leftClicked = user }, { rightClicked = it }, { "" })
    // Dispatches a one-click MOUSE_CLICKED event at (1, 1) with the given button, so the view's
    // own listeners choose which handler runs.
    fun click(button: Int) = circle.view.dispatchEvent(MouseEvent(circle.view, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false, button))

    click(MouseEvent.BUTTON1)
    assertNull(leftClicked)

    val alice = RdUserModel(ClientId("alice"), "alice")
    circle.update(alice, null, null, null)
    assertEquals("A", circle.view.text)
    assertEquals(getBackgroundColor(alice), circle.view.background)
    click(MouseEvent.BUTTON1)
    click(MouseEvent.BUTTON3)
    assertEquals(alice, leftClicked)
    assertEquals(alice, rightClicked)
  }
}
