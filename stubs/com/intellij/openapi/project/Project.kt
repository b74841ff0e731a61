// Stands in for the host IDE platform's project (not the real thing).
package com.intellij.openapi.project

import com.intellij.openapi.Disposable
import com.intellij.util.messages.MessageBus
import java.util.concurrent.ConcurrentHashMap

/** An open project of the IDE. */
interface Project : Disposable {
  val name: String
  val isDisposed: Boolean

  /** The project's own message bus. */
  val messageBus: MessageBus get() = projectMessageBuses.computeIfAbsent(this) { MessageBus() }
}

private val projectMessageBuses = ConcurrentHashMap<Project, MessageBus>()
