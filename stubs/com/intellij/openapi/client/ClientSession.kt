// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId

interface ClientSession {
  val clientId: ClientId
  val type: ClientKind
  val isLocal: Boolean get() = type == ClientKind.LOCAL
  val isController: Boolean get() = type == ClientKind.CONTROLLER
  val isGuest: Boolean get() = type == ClientKind.GUEST
  fun <T : Any> getService(serviceClass: Class<T>): T?
}
