// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Hands a command line given to the running IDE to the starter its first argument names. */
object CommandLineProcessor {
  class Result(val future: Deferred<CliResult>)

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): Result {
    val starter = args.firstOrNull()?.let { findStarter(it) }
    val result = when {
      starter == null -> CliResult(1, "No starter for ${args.firstOrNull()}")
      !starter.canProcessExternalCommandLine() -> CliResult(1, "${args[0]} takes no external command line")
      else -> starter.processExternalCommandLine(args, currentDirectory)
    }
    return Result(CompletableDeferred(result))
  }
}
