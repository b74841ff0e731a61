/*
 * Checks the telephony manager for a call. Before a call starts, the open developer tools action
 * is disabled. Once a session starts over a map of users, a guest's camera flag moves its state to
 * CameraOn and back to Default; the flag is reached through the follow-me user properties. The
 * action then becomes enabled, and performing it opens the session's developer tools.
 */
package com.jetbrains.rdserver.telephony

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.TelephonyProperties
import com.jetbrains.rd.platform.codeWithMe.telephony.OpenDevToolsAction
import com.jetbrains.rd.platform.codeWithMe.telephony.StandInTelephonySession
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rdserver.followMe.FollowMeManager
import com.jetbrains.testutil.testProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendTelephonyManagerTest {
  @Test
  fun `a started call shows a guest's camera on its circle and opens the call's developer tools`() {
    val project = testProject("call")
    val action = OpenDevToolsAction()
    val before = AnActionEvent(null, "test", project)
    action.update(before)
    // No call has started yet, so the action is disabled.
    assertFalse(before.presentation.isEnabled)

    val users = ViewableMap<ClientId, RdUserModel>()
    // The cast fails the test if the started session is not a StandInTelephonySession.
    val session = BackendTelephonyManager.getInstance(project).startSession(users) as StandInTelephonySession
    val guest = RdUserModel(ClientId("guest"), "Guest")
    // The guest is added after the session starts, so the session must pick up users added to the
    // map later.
    users[guest.userId] = guest
    val properties = TelephonyProperties()
    // The properties are attached to the guest's follow-me properties before the camera flag
    // changes, so each change reaches the guest's state.
    FollowMeManager.getInstance(project).getUserProperties(guest.userId).telephonyProperty.set(properties)
    properties.isCameraEnabled.set(true)
    assertEquals(UserState.CameraOn, guest.state.value)
    properties.isCameraEnabled.set(false)
    assertEquals(UserState.Default, guest.state.value)

    val event = AnActionEvent(null, "test", project)
    action.update(event)
    // With a call running, the same action is enabled.
    assertTrue(event.presentation.isEnabled)
    action.actionPerformed(event)
    assertTrue(session.isDevToolsOpen)
  }
}
