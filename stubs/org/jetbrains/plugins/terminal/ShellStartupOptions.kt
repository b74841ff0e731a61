// Stands in for the IDE terminal plug-in's shell options (not the real thing).
package org.jetbrains.plugins.terminal

data class ShellStartupOptions(
  val shellCommand: List<String>? = null,
  val workingDirectory: String? = null,
  val envVariables: Map<String, String> = emptyMap(),
)
