// Stands in for the host IDE platform's application (not the real thing).
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.client.PerClientServices
import com.intellij.openapi.util.UserDataHolderBase
import java.awt.EventQueue
import java.awt.GraphicsEnvironment
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** An application running in this JVM: the AWT event queue is its UI thread, services (or their registered implementations) are created on first use. */
open class ApplicationImpl : Application, UserDataHolderBase() {
  private val services = ConcurrentHashMap<Class<*>, Any>()
  private val pool = Executors.newCachedThreadPool { Thread(it, "ApplicationPool").apply { isDaemon = true } }

  override val isHeadlessEnvironment: Boolean get() = GraphicsEnvironment.isHeadless()
  override val isUnitTestMode: Boolean get() = false
  override val isDispatchThread: Boolean get() = EventQueue.isDispatchThread()
  override fun invokeLater(runnable: Runnable) = EventQueue.invokeLater(runnable)
  override fun invokeAndWait(runnable: Runnable) {
    if (EventQueue.isDispatchThread()) runnable.run() else EventQueue.invokeAndWait(runnable)
  }
  override fun executeOnPooledThread(runnable: Runnable): Future<*> = pool.submit(runnable)

  /** A per-client service is the one of the current client's session. */
  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getService(serviceClass: Class<T>): T =
    if (PerClientServices.isPerClient(false, serviceClass)) ClientSessionsUtil.getCurrentSession(this).let { session ->
      checkNotNull(session.getService(serviceClass)) { "No ${serviceClass.name} for client ${session.clientId}" }
    }
    else services.computeIfAbsent(serviceClass) { c -> com.intellij.openapi.application.ApplicationManager.serviceImplementation(c).getDeclaredConstructor().also { it.isAccessible = true }.newInstance() } as T

  override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
    dispose()
  }

  override fun dispose() {
    services.values.forEach { (it as? com.intellij.openapi.Disposable)?.dispose() }
    services.clear()
  }
}
