// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import com.intellij.openapi.application.impl.ApplicationImpl
import java.util.concurrent.ConcurrentHashMap

object ApplicationManager {
  private var application: Application = ApplicationImpl()

  @JvmStatic
  fun getApplication(): Application = application

  @JvmStatic
  fun setApplication(app: Application) {
    application = app
  }

  private val serviceImplementations = ConcurrentHashMap<Class<*>, Class<*>>()

  /** Makes [implementation] the service the application creates for [serviceInterface]. */
  @JvmStatic
  fun registerServiceImplementation(serviceInterface: Class<*>, implementation: Class<*>) {
    serviceImplementations[serviceInterface] = implementation
  }

  /** The class the application creates as its service of [serviceClass]. */
  internal fun serviceImplementation(serviceClass: Class<*>): Class<*> = serviceImplementations[serviceClass] ?: serviceClass
}
