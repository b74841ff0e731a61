package com.jetbrains.app.daemon.client

import java.nio.file.Path

/**
 * Each call may extract again; DaemonExtractorHandler caches the returned path.
 */
interface DaemonExtractor {
    /**
     * Extracts the daemon and returns the extraction path.
     */
    suspend fun extract(): Path
}
