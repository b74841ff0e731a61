// Stands in for the host IDE platform's client sessions and their per-client service containers (not the real thing).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.components.newInstanceWith
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.document.BackendDocumentHost
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The per-client services plug-ins register (`client="..."` in a descriptor), and the backend platform's own (a remote
 * client's document host): each session of a matching kind has its own.
 */
object PerClientServices {
  private class Registration(val serviceClass: Class<*>, val implementation: Class<*>, val client: ClientKind)

  private val appServices = CopyOnWriteArrayList(listOf(Registration(BackendDocumentHost::class.java, BackendDocumentHost::class.java, ClientKind.REMOTE)))
  private val projectServices = CopyOnWriteArrayList<Registration>()

  /** Registers [implementation] as the service of [serviceClass] in each app (or, with [perProject], project) session of [client]'s kind. */
  fun register(perProject: Boolean, serviceClass: Class<*>, implementation: Class<*>, client: ClientKind) {
    (if (perProject) projectServices else appServices) += Registration(serviceClass, implementation, client)
  }

  /** Whether [serviceClass] is a per-client service of app (or, with [perProject], project) sessions. */
  fun isPerClient(perProject: Boolean, serviceClass: Class<*>): Boolean =
    (if (perProject) projectServices else appServices).any { it.serviceClass == serviceClass }

  internal fun implementation(perProject: Boolean, serviceClass: Class<*>, kind: ClientKind): Class<*>? =
    (if (perProject) projectServices else appServices).firstOrNull { it.serviceClass == serviceClass && it.client.matches(kind) }?.implementation
}

/** A client's session: it creates each per-client service registered for its kind on first request, handing it the session. */
abstract class ClientSessionImpl(override val clientId: ClientId, override val type: ClientKind) : ClientSession, Disposable {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  /** The session type a service's constructor takes. */
  protected abstract val sessionType: Class<out ClientSession>

  override fun <T : Any> getService(serviceClass: Class<T>): T? {
    val perProject = sessionType == ClientProjectSession::class.java
    val implementation = PerClientServices.implementation(perProject, serviceClass, type) ?: return null
    return serviceClass.cast(services.computeIfAbsent(serviceClass) { implementation.newInstanceWith(sessionType, this) })
  }

  override fun dispose() {
    services.values.forEach { (it as? Disposable)?.dispose() }
    services.clear()
  }
}

open class ClientAppSessionImpl(clientId: ClientId, type: ClientKind) : ClientSessionImpl(clientId, type), ClientAppSession {
  private val projects = ConcurrentHashMap<Project, ClientProjectSession>()
  override val sessionType: Class<out ClientSession> get() = ClientAppSession::class.java
  override val projectSessions: List<ClientProjectSession> get() = projects.values.toList()

  /** The session's part in [project], made on first request. */
  fun getProjectSession(project: Project): ClientProjectSession = projects.computeIfAbsent(project) { ClientProjectSessionImpl(it, this) }
}

open class ClientProjectSessionImpl(override val project: Project, override val appSession: ClientAppSession)
  : ClientSessionImpl(appSession.clientId, appSession.type), ClientProjectSession {
  override val sessionType: Class<out ClientSession> get() = ClientProjectSession::class.java
}
