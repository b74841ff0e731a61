/*
 * Suspends until the deferred completes, then returns its value or rethrows its failure.
 */
package com.intellij.ide.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

@Suppress("UNUSED")
private class DeferredAwait(val deferred: Deferred<*>) {
  suspend fun runSuspended(scope: CoroutineScope): Any? = deferred.await()
}
