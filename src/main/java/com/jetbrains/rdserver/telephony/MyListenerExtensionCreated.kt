/*
 * Reacts to a guest's telephony properties being set or cleared by updating that guest's entry in
 * FollowMeManager, found through the session's project and client id.
 */
package com.jetbrains.rdserver.telephony

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.codeWithMe.model.TelephonyProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.followMe.FollowMeManager

class MyListenerExtensionCreated(private val session: ClientProjectSession) : (Lifetime, TelephonyProperties?) -> Unit {
    override fun invoke(guestUserTelephonyPropertiesLifetime: Lifetime, guestUserTelephonyProperties: TelephonyProperties?) {
        val followMeManager = FollowMeManager.getInstance(session.project)
        val guestUserProperties = followMeManager.getUserProperties(session.clientId)
        // Mirror the guest's telephony properties into a fresh copy kept in the guest's user properties
        if (guestUserTelephonyProperties != null) {
            val properties = TelephonyProperties()
            guestUserProperties.telephonyProperty.set(properties)
            // The link lasts only as long as the given lifetime.
            guestUserTelephonyProperties.synchronizeWith(guestUserTelephonyPropertiesLifetime, properties)
        } else {
            // A null clears the entry so no earlier copy stays visible.
            guestUserProperties.telephonyProperty.set(null)
        }
    }
}
