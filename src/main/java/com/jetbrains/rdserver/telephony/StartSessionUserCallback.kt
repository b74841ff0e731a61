/*
 * Handles events from a map of users keyed by ClientId: for each added or updated user other than
 * the local one, it subscribes to that user's telephony property in FollowMeManager with a
 * StartSessionPropertiesCallback, which leads on to the camera callback.
 */
package com.jetbrains.rdserver.telephony

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.telephony.TelephonySession
import com.jetbrains.rd.platform.codeWithMe.users.isMe
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rdserver.followMe.FollowMeManager

class StartSessionUserCallback (
    private val manager: FollowMeManager,
    private val telephonyManager: BackendTelephonyManager,
    private val session: TelephonySession
    ) : (IViewableMap.Event<ClientId, RdUserModel>) -> Unit {
    override fun invoke(it: IViewableMap.Event<ClientId, RdUserModel>) {
        // Removal events carry no new value and are ignored.
        val user = it.newValueOpt ?: return
        val telephonyProperties = manager.getUserProperties(user.userId)
        if (!user.isMe) {
            telephonyProperties.telephonyProperty.advise(
                telephonyManager.serviceLifetime,
                StartSessionPropertiesCallback(telephonyManager, session, user)
            )
        }
    }
}
