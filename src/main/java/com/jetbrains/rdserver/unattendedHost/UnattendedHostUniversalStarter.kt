/*
 * Wraps another IDE application starter for an unattended host. Each entry point drops the first
 * argument and filters the rest through UnattendedStarterUtil.stripRemoteDevArguments. The first
 * remaining argument then selects the delegate starter. premain and start run the matching
 * UnattendedStarterUtil step before delegating, and external command lines are cleaned the same
 * way and handed to CommandLineProcessor.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.jetbrains.rdserver.ports.DefaultHostPort
import com.jetbrains.rdserver.ports.HostPort
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

open class UnattendedHostUniversalStarter : ModernApplicationStarter() {
  /**
   * Subclasses may override this; it is read only in start, where it is passed to
   * UnattendedStarterUtil.start.
   */
  open val defaultPort: HostPort = DefaultHostPort.INSTANCE

  /**
   * The first element is dropped before filtering, so for ["a", "b", "c"] only ["b", "c"] is
   * filtered.
   */
  private fun getCleanedArguments(args: List<String>) : List<String> {
    return UnattendedStarterUtil.stripRemoteDevArguments(args.drop(1)).toList()
  }

  private fun getDelegateStarter(args: List<String>): ApplicationStarter {
    // Falls back to the regular IDE starter when no command is given or no starter matches it
    return args.getOrNull(0)?.let { findStarter(it) } ?: IdeStarter()
  }

  /**
   * Override if needed to perform an additional work before delegating to the delegate starter in [start]
   */
  open suspend fun beforeDelegatingInStart(args: List<String>) {}

  override fun premain(args: List<String>) {
    UnattendedStarterUtil.premain()
    val cleanedArguments = getCleanedArguments(args)
    getDelegateStarter(cleanedArguments).premain(cleanedArguments)
  }

  override suspend fun start(args: List<String>) {
    // This call receives every argument after the first without the remote-dev filtering the
    // delegate gets.
    UnattendedStarterUtil.start(defaultPort, args.drop(1))

    val cleanedArguments = getCleanedArguments(args)
    // The hook runs before the delegate is looked up and sees the same cleaned arguments.
    beforeDelegatingInStart(cleanedArguments)

    val delegateStarter = getDelegateStarter(cleanedArguments)

    // Modern starters are awaited in the current coroutine; older ones run main in a context
    // picked from requiredModality.
    if (delegateStarter is ModernApplicationStarter) {
      delegateStarter.start(cleanedArguments)
    }
    else {
      @Suppress("DEPRECATION")
      val modality = delegateStarter.requiredModality

      val coroutineContext: CoroutineContext = when (modality) {
        // any modality
        2 -> Dispatchers.EDT + ModalityState.any().asContextElement()
        // stay in the caller's context
        3 -> EmptyCoroutineContext
        else -> Dispatchers.EDT
        }

      withContext(coroutineContext) {
        delegateStarter.main(cleanedArguments)
      }
    }

  }

  override val isHeadless: Boolean = false

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val modArgs = getCleanedArguments(args)

    // Awaiting suspends until the processor's future completes with its result.
    return CommandLineProcessor.processExternalCommandLine(modArgs, currentDirectory)
      .future
      .await()
  }
}
