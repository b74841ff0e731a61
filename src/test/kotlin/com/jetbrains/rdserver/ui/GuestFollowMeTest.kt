/*
 * Checks that the guest follow-me telephony callback copies a guest's microphone flag into the
 * followed user's telephony property while its lifetime is alive. Once the lifetime ends it stops
 * copying, and called with null it clears the property.
 */
package com.jetbrains.rdserver.ui

import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.TelephonyProperties
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.followMe.GuestFollowMeTelephonyCallback
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GuestFollowMeTest {
  @Test
  fun `guest telephony changes are handed on to the followed user's properties until the lifetime ends`() {
    val user = RdUserProperties()
    val callback = GuestFollowMeTelephonyCallback(user)
    val guest = TelephonyProperties()
    val lifetime = LifetimeDefinition()

    callback(lifetime, guest)
    guest.isMicrophoneEnabled.set(true)
    assertEquals(true, user.telephonyProperty.value!!.isMicrophoneEnabled.valueOrNull)

    // After termination, setting the flag to false must not reach the user, so the earlier true is
    // still read back.
    lifetime.terminate()
    guest.isMicrophoneEnabled.set(false)
    assertEquals(true, user.telephonyProperty.value!!.isMicrophoneEnabled.valueOrNull)

    callback(LifetimeDefinition(), null)
    assertNull(user.telephonyProperty.value)
  }
}
