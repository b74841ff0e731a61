/*
 * Once a user's telephony properties are present, passes their camera-enabled flag through
 * flowInto to the session's userEnabledCamera and a StartSessionCameraCallback for that user.
 */
package com.jetbrains.rdserver.telephony

import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.TelephonyProperties
import com.jetbrains.rd.platform.codeWithMe.telephony.TelephonySession
import com.jetbrains.rd.util.reactive.flowInto

class StartSessionPropertiesCallback (
    private val telephonyManager: BackendTelephonyManager,
    private val session: TelephonySession,
    private val user: RdUserModel
    ) : (TelephonyProperties?) -> Unit {
    override fun invoke(properties: TelephonyProperties?) {
        // Null properties or a null camera flag leave nothing wired.
        if (properties == null) { return }
        val cameraEnabled = properties.isCameraEnabled ?: return
        // Bound to the service lifetime, not to one tied to these properties.
        cameraEnabled.flowInto(
            telephonyManager.serviceLifetime, session.userEnabledCamera,
            StartSessionCameraCallback(user)
        )
    }
}
