/*
 * Reads the version once, on first access, from a bundled text resource.
 */
package com.jetbrains.app.daemon.client

object BuildInfo {
    val VERSION by lazy {
        // Throws IllegalStateException when the resource is absent.
        val buildTxt = checkNotNull(BuildInfo::class.java.getResourceAsStream("/META-INF/version.txt")) {
            "/META-INF/version.txt resource not found, cannot compute version"
        }

        buildTxt.bufferedReader(Charsets.UTF_8).use {
            it.readText().trim()
        }
    }
}
