// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import com.intellij.ide.CliResult

/** A command the IDE runs at launch, picked by the first argument. */
interface ApplicationStarter {
  val isHeadless: Boolean get() = true

  /** 1: no modality, 2: any modality, 3: the caller's context. */
  val requiredModality: Int get() = 1

  fun premain(args: List<String>) {}

  fun main(args: List<String>) {}

  fun canProcessExternalCommandLine(): Boolean = false

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult = CliResult(1, "$this takes no external command line")
}

/** A starter that runs as a coroutine. */
abstract class ModernApplicationStarter : ApplicationStarter {
  final override fun main(args: List<String>) = throw UnsupportedOperationException("use start")

  abstract suspend fun start(args: List<String>)
}
