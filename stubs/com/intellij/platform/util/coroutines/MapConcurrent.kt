// Stands in for the host IDE platform (not the real thing).
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Applies [transform] to every element at once and gives the results in order. */
suspend fun <T, R> Collection<T>.mapConcurrent(transform: suspend (T) -> R): List<R> = coroutineScope {
  map { async { transform(it) } }.awaitAll()
}
