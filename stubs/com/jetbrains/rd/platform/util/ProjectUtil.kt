// Stands in for the host IDE platform (not the real thing): a data context's project and a project's lifetime.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createLifetime

/** The project the data context is in. */
val DataContext.project: Project? get() = CommonDataKeys.PROJECT.getData(this)

private val projectLifetimes = java.util.concurrent.ConcurrentHashMap<Project, com.jetbrains.rd.util.lifetime.Lifetime>()

/** Lasts while the project is open: it ends when the project is disposed. */
val Project.lifetime: com.jetbrains.rd.util.lifetime.Lifetime
  get() = projectLifetimes.computeIfAbsent(this) { it.createLifetime() }
