// Stands in for the host IDE platform's generated protocol model class (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

/** The properties of a session user shown to the others. */
class RdUserProperties {
  val connected = Property(false)
  val telephonyProperty = Property<TelephonyProperties?>(null)
}
