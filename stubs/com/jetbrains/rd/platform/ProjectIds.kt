// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId
import java.util.concurrent.ConcurrentHashMap

/** The projects opened over the protocol, by their ids. */
object ProjectIds {
  val projects = ConcurrentHashMap<RdProjectId, Project>()
}

fun RdProjectId.toProject(): Project? = ProjectIds.projects[this]

private val lastProjectId = java.util.concurrent.atomic.AtomicInteger()

/** The id of this project on the protocol: registered on first use. */
val Project.rdProjectId: RdProjectId
  get() = synchronized(ProjectIds) {
    ProjectIds.projects.entries.firstOrNull { it.value == this }?.key
    ?: RdProjectId(lastProjectId.incrementAndGet()).also { ProjectIds.projects[it] = this }
  }

@JvmName("rdProjectIdOf")
fun Project.getRdProjectId(): RdProjectId = rdProjectId
