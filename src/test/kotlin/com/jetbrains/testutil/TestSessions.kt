package com.jetbrains.testutil

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import java.awt.Component
import java.awt.Container
import java.lang.reflect.Proxy

/** A controller client session with no services, as the tests hand it to the code. */
fun controllerSession(id: String): ClientAppSession = session(id, ClientKind.CONTROLLER)

/** A guest client session with no services. */
fun guestSession(id: String): ClientAppSession = session(id, ClientKind.GUEST)

private fun session(id: String, kind: ClientKind): ClientAppSession = object : ClientAppSession {
  override val projectSessions: List<ClientProjectSession> = emptyList()
  override val clientId = ClientId(id)
  override val type = kind
  override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  override fun dispose() {}
}

/** [app]'s session of [project], with no services of its own. */
fun projectSession(project: Project, app: ClientAppSession): ClientProjectSession = object : ClientProjectSession {
  override val project = project
  override val appSession = app
  override val clientId = app.clientId
  override val type = app.type
  override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  override fun dispose() {}
}

/** The component and all that it holds, depth first. */
fun Component.all(): List<Component> = listOf(this) + ((this as? Container)?.components?.flatMap { it.all() }).orEmpty()

/** An open project named [name], as the tests hand it to the code. */
fun testProject(name: String): Project = object : Project {
  override val name = name
  override val isDisposed = false
  override fun dispose() {}
}

/** A protocol that only serves as a key: any call but equals/hashCode fails. */
fun keyOnlyProtocol(): IProtocol = Proxy.newProxyInstance(IProtocol::class.java.classLoader, arrayOf(IProtocol::class.java)) { proxy, method, args ->
  when (method.name) {
    "hashCode" -> System.identityHashCode(proxy)
    "equals" -> proxy === args?.get(0)
    else -> throw UnsupportedOperationException(method.name)
  }
} as IProtocol
