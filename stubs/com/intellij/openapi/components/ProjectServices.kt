// Stands in for the host IDE platform's project service container (not the real thing).
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.client.PerClientServices
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

private val projectServices = ConcurrentHashMap<Project, ConcurrentHashMap<Class<*>, Any>>()

/**
 * The project's service of [serviceClass] (of the implementation registered for it, if any), created on first use with a (Project) or no-argument constructor; a per-client
 * service is the one of the current client's session of the project.
 */
fun <T : Any> projectService(project: Project, serviceClass: Class<T>): T {
  if (PerClientServices.isPerClient(true, serviceClass)) {
    val session = ClientSessionsUtil.getCurrentSession(project)
    return checkNotNull(session?.getService(serviceClass)) { "No ${serviceClass.name} for client ${ClientId.current} of ${project.name}" }
  }
  val services = projectServices.computeIfAbsent(project) { ConcurrentHashMap() }
  // made outside the map's update, so that a service may ask for other services as it is made
  return serviceClass.cast(services[serviceClass] ?: ApplicationManager.serviceImplementation(serviceClass)
    .newInstanceWith(Project::class.java, project).let { services.putIfAbsent(serviceClass, it) ?: it })
}

/** A new instance made with the constructor that takes one [argType] (given [arg]), or else the one that takes none. */
internal fun Class<*>.newInstanceWith(argType: Class<*>, arg: Any): Any {
  val withArg = declaredConstructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(argType)) }
  return withArg?.also { it.isAccessible = true }?.newInstance(arg)
    ?: getDeclaredConstructor().also { it.isAccessible = true }.newInstance()
}

/** The project's service of [serviceClass] if it was already created. */
fun <T : Any> projectServiceIfCreated(project: Project, serviceClass: Class<T>): T? =
  projectServices[project]?.get(serviceClass)?.let(serviceClass::cast)

inline fun <reified T : Any> Project.service(): T = projectService(this, T::class.java)

inline fun <reified T : Any> Project.serviceIfCreated(): T? = projectServiceIfCreated(this, T::class.java)
