/*
 * Applies the function to the deferred's value once that value completes.
 */
package com.intellij.ide.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import java.util.function.Function

@Suppress("UNUSED")
private class AwaitAndInvoke(val function: Function<Any?, Any?>, val deferred: Deferred<*>) {
  suspend fun runSuspended(scope: CoroutineScope): Any? {
    // If the deferred fails, await throws and the function is never applied.
    return function.apply(deferred.await())
  }
}
