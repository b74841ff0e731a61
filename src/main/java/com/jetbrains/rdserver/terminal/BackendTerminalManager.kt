/*
 * Keeps one manager per project, holding the terminal widgets shared with clients. The manager is
 * made on the first lookup and forgotten when the project is disposed.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.terminal.ui.TerminalWidget
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

internal val LOG: Logger = Logger.getInstance(BackendTerminalManager::class.java)

/** Keeps the terminal widgets of a project that are shared with the clients. */
internal class BackendTerminalManager {
  val terminalCreationInProcess = AtomicBoolean(false)
  // Copy-on-write, so iterating while widgets are bound from another thread sees a fixed snapshot.
  val terminals = CopyOnWriteArrayList<TerminalWidget>()

  companion object {
    private val managers = ConcurrentHashMap<Project, BackendTerminalManager>()

    fun getInstance(project: Project): BackendTerminalManager = managers.computeIfAbsent(project) {
      Disposer.register(project) { managers.remove(project) }
      BackendTerminalManager()
    }

    // Adds through getInstance, so binding creates the project's manager if it has none yet.
    fun bindTerminal(project: Project, widget: TerminalWidget) {
      getInstance(project).terminals += widget
    }
  }
}
