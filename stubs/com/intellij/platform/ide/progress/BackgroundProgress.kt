// Stands in for the host IDE platform (not the real thing).
package com.intellij.platform.ide.progress

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Runs [action] as a task shown in [project]'s status bar; here the task's title goes to the log. */
suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  Logger.getInstance("#com.intellij.platform.ide.progress").info("${project.name}: $title${if (cancellable) " (cancellable)" else ""}")
  return coroutineScope(action)
}
