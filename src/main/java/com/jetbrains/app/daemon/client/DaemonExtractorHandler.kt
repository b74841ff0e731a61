/*
 * Wraps a DaemonExtractor with a single cached path: extraction runs again only when nothing is
 * cached or the cached path no longer exists, and cleanup deletes that path and forgets it.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.error
import java.nio.file.Path
import kotlin.io.path.ExperimentalPathApi
import kotlin.io.path.deleteRecursively
import kotlin.io.path.exists

internal class DaemonExtractorHandler(private val daemonLogger: Logger, private val extractor: DaemonExtractor) {

    private var lastExtracted: Path? = null

    /**
     * Returns the cached extraction path if it still exists, otherwise extracts the daemon and caches the new path.
     */
    suspend fun extractAndCache(): Path {
        // Copying the mutable property to a local lets the null check smart-cast it for the next
        // line.
        val lastExtracted = lastExtracted
        if (lastExtracted != null && lastExtracted.exists()) return lastExtracted
        return extractor.extract().also { this.lastExtracted = it }
    }

    @OptIn(ExperimentalPathApi::class)
    fun cleanupCache() {
        lastExtracted?.runCatching { deleteRecursively() }?.onFailure { daemonLogger.error("Clean up failed", it) }
        // Cleared even when deletion failed, so the next extractAndCache call extracts afresh.
        lastExtracted = null
    }
}
