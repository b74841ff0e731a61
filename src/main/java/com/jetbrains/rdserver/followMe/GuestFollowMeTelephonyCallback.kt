package com.jetbrains.rdserver.followMe

import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.TelephonyProperties
import com.jetbrains.rd.util.lifetime.Lifetime

/**
 * Mirrors the given telephony properties into the user's properties, or clears them when there are none
 */
internal class GuestFollowMeTelephonyCallback(private val userProperties: RdUserProperties) : (Lifetime, TelephonyProperties?) -> Unit {
    override fun invoke(telephonyPropertiesLifetime: Lifetime, telephonyProperties: TelephonyProperties?) {
        if (telephonyProperties == null) {
            userProperties.telephonyProperty.set(null)
        }
        else {
            val model = TelephonyProperties()
            telephonyProperties.synchronizeWith(telephonyPropertiesLifetime, model)
            userProperties.telephonyProperty.set(model)
        }
    }
}
