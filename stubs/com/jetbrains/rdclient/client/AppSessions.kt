// Stands in for the frontend platform's session factory (not the real thing).
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSessionImpl
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.getPortForwardingModel
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rdclient.portForwarding.FrontendForwardedPorts
import kotlinx.coroutines.CoroutineScope

/** The frontend's session with its host, over [protocol]: its per-client services, else the application's. */
class FrontendClientAppSession(clientId: ClientId, private val application: ApplicationImpl, protocol: IProtocol)
  : ClientAppSessionImpl(clientId, ClientKind.CONTROLLER) {
  init {
    registerProtocol(this, protocol)
    FrontendForwardedPorts(protocol.lifetime, protocol.getPortForwardingModel()) // listens on the ports the host forwards
  }

  override fun <T : Any> getService(serviceClass: Class<T>): T? = super.getService(serviceClass) ?: application.getService(serviceClass)

  /** Sets up the session's components; this stand-in's sessions have none of their own. */
  fun registerComponents() {}

  /** Starts loading the session's services in [scope]; this stand-in creates services on first use. */
  fun preloadServices(scope: CoroutineScope) {}
}

/** The session's part in the default project (the frontend works without a project of its own at first). */
class DefaultProjectSession(appSession: ClientAppSession) : ClientProjectSessionImpl(DefaultProject, appSession) {
  override fun <T : Any> getService(serviceClass: Class<T>): T? = super.getService(serviceClass) ?: appSession.getService(serviceClass)
}

private object DefaultProject : Project {
  override val name: String get() = "Default"
  override val isDisposed: Boolean get() = false
  override fun dispose() {}
}

fun createAppSession(clientId: ClientId, application: ApplicationImpl, protocol: IProtocol): FrontendClientAppSession =
  FrontendClientAppSession(clientId, application, protocol)

fun createDefaultProjectSession(appSession: ClientAppSession): DefaultProjectSession = DefaultProjectSession(appSession)
