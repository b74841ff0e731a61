// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide

import com.intellij.openapi.application.ApplicationStarter
import java.util.concurrent.ConcurrentHashMap

/** The starters the IDE knows, by command name: its extension point for application starters. */
object ApplicationStarters {
  private val starters = ConcurrentHashMap<String, ApplicationStarter>()

  fun register(command: String, starter: ApplicationStarter) {
    starters[command] = starter
  }

  internal fun find(command: String): ApplicationStarter? = starters[command]
}

/** The starter registered for [command], if any. */
fun findStarter(command: String): ApplicationStarter? = ApplicationStarters.find(command)
