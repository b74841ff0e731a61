/*
 * Maps a camera flag onto the user's state: true sets CameraOn, and false resets only CameraOn to
 * Default, keeping any other state.
 */
package com.jetbrains.rdserver.telephony

import com.jetbrains.codeWithMe.model.RdUserModel

class StartSessionCameraCallback(private val user: RdUserModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        user.state.set(when {
            it -> UserState.CameraOn
            user.state.value == UserState.CameraOn -> UserState.Default
            else -> user.state.value
        })
    }
}
