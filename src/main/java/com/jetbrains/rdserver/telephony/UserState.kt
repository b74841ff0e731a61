package com.jetbrains.rdserver.telephony

/** What a session user's circle shows of its call: nothing, or that its camera is on. */
enum class UserState {
  Default,
  CameraOn,
}
