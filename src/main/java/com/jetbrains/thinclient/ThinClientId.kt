package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

/** The ids of this client: the one the host knows it by, and the one of its own session objects. */
object ThinClientId {
  private val id = ClientId("ThinClient-" + UUID.randomUUID())

  /** The id this client joins hosts under; one per process. */
  fun getInstance(): ClientId = id

  /** The id of the frontend's application session: the local client of this process. */
  val fakeProtocolId: ClientId get() = ClientId.localId
}
