/*
 * Removes the given item ids from the cache of every connection in LuxHostConnection.allInstances,
 * one after another.
 */
package com.jetbrains.rdserver.lux.services

import kotlinx.coroutines.CoroutineScope

internal class RemoveCachedItems(private val items: List<Int>) {
    @Suppress("UNUSED_PARAMETER")
    suspend fun invoke(coroutineScope: CoroutineScope) {
        for (connection in LuxHostConnection.allInstances) {
            // Each connection gets the same list.
            connection.removeItemsFromCache(items)
        }
    }
}
