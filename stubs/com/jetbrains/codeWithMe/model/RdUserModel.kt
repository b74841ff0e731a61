// Stands in for the host IDE platform's generated protocol model class (not the real thing).
package com.jetbrains.codeWithMe.model

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.telephony.UserState

/** A user of the shared session as the protocol carries it: its client, its name and its call state. */
class RdUserModel(val userId: ClientId, val name: String) {
  val state = Property(UserState.Default)
}
