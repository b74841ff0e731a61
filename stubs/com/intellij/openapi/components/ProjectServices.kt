// Stands in for the host IDE platform's project service container (not the real thing).
package com.intellij.openapi.components

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

private val projectServices = ConcurrentHashMap<Project, ConcurrentHashMap<Class<*>, Any>>()

/** The project's service of [serviceClass], created on first use with a (Project) or no-argument constructor. */
fun <T : Any> projectService(project: Project, serviceClass: Class<T>): T =
  serviceClass.cast(projectServices.computeIfAbsent(project) { ConcurrentHashMap() }.computeIfAbsent(serviceClass) { c ->
    val withProject = c.declaredConstructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Project::class.java)) }
    (withProject ?: c.getDeclaredConstructor()).also { it.isAccessible = true }
      .let { if (withProject != null) it.newInstance(project) else it.newInstance() }
  })

/** The project's service of [serviceClass] if it was already created. */
fun <T : Any> projectServiceIfCreated(project: Project, serviceClass: Class<T>): T? =
  projectServices[project]?.get(serviceClass)?.let(serviceClass::cast)

inline fun <reified T : Any> Project.service(): T = projectService(this, T::class.java)

inline fun <reified T : Any> Project.serviceIfCreated(): T? = projectServiceIfCreated(this, T::class.java)
