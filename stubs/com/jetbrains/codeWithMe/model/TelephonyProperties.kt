// Stands in for the host IDE platform's generated protocol model class (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

/** A user's telephony state as the protocol carries it. */
class TelephonyProperties {
  val isMicrophoneEnabled = OptProperty<Boolean>()
  val isCameraEnabled = Property(false)
  val isJoinedToCall = OptProperty<Boolean>()

  /** Mirrors this model's values into [other] for as long as [lifetime] lasts. */
  fun synchronizeWith(lifetime: Lifetime, other: TelephonyProperties) {
    isMicrophoneEnabled.advise(lifetime) { other.isMicrophoneEnabled.set(it) }
    isCameraEnabled.advise(lifetime) { other.isCameraEnabled.set(it) }
  }
}
