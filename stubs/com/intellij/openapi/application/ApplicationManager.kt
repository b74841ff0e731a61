// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import java.awt.EventQueue
import java.awt.GraphicsEnvironment
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.Future

object ApplicationManager {
  private var application: Application = PlainApplication()

  @JvmStatic
  fun getApplication(): Application = application

  @JvmStatic
  fun setApplication(app: Application) {
    application = app
  }

  private val serviceImplementations = ConcurrentHashMap<Class<*>, Class<*>>()

  /** Makes [implementation] the service the plain application creates for [serviceInterface]. */
  @JvmStatic
  fun registerServiceImplementation(serviceInterface: Class<*>, implementation: Class<*>) {
    serviceImplementations[serviceInterface] = implementation
  }

  /** An application running in this JVM: the AWT event queue is its UI thread, services (or their registered implementations) are created on first use. */
  private class PlainApplication : Application {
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

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getService(serviceClass: Class<T>): T =
      services.computeIfAbsent(serviceClass) { c -> (serviceImplementations[c] ?: c).getDeclaredConstructor().also { it.isAccessible = true }.newInstance() } as T

    override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) {
      dispose()
    }

    override fun dispose() {
      services.values.forEach { (it as? com.intellij.openapi.Disposable)?.dispose() }
      services.clear()
    }
  }
}
