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

  internal fun commandOf(starter: ApplicationStarter): String? = starters.entries.firstOrNull { it.value === starter }?.key
}

/** The starter registered for [command], if any. */
fun findStarter(command: String): ApplicationStarter? = ApplicationStarters.find(command)

/** The command name [starter] is registered under, if it is. */
fun getCommandNameFromExtension(starter: ApplicationStarter): String? = ApplicationStarters.commandOf(starter)
