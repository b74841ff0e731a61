package com.jetbrains.testutil

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol
import java.lang.reflect.Proxy

/** A controller client session with no services, as the tests hand it to the code. */
fun controllerSession(id: String): ClientAppSession = object : ClientAppSession {
  override val projectSessions: List<ClientProjectSession> = emptyList()
  override val clientId = ClientId(id)
  override val type = ClientKind.CONTROLLER
  override fun <T : Any> getService(serviceClass: Class<T>): T? = null
}

/** A guest client session with no services. */
fun guestSession(id: String): ClientAppSession = object : ClientAppSession {
  override val projectSessions: List<ClientProjectSession> = emptyList()
  override val clientId = ClientId(id)
  override val type = ClientKind.GUEST
  override fun <T : Any> getService(serviceClass: Class<T>): T? = null
}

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
