/*
 * Wraps one client customizer as a suspend function of a coroutine scope, so it can run as a job.
 */
package com.jetbrains.thinclient.lifecycle

import com.jetbrains.thinclient.session.customization.ClientCustomizer
import kotlinx.coroutines.CoroutineScope

/** Runs one customizer of the client. */
internal class CustomizerJob(private val customizer: ClientCustomizer) : suspend (CoroutineScope) -> Unit {
  /**
   * The scope is not used.
   */
  override suspend fun invoke(scope: CoroutineScope) = customizer.customize()
}
