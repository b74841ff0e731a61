// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable

interface ClientSession : Disposable {
  val clientId: ClientId
  val type: ClientKind
  val isLocal: Boolean get() = type == ClientKind.LOCAL
  val isController: Boolean get() = type == ClientKind.CONTROLLER
  val isGuest: Boolean get() = type == ClientKind.GUEST
  val isOwner: Boolean get() = ClientKind.OWNER.matches(type)
  val isRemote: Boolean get() = ClientKind.REMOTE.matches(type)
  /** The client's name as shown to the host's user. */
  val name: String get() = clientId.value
  fun <T : Any> getService(serviceClass: Class<T>): T?
}
