package com.jetbrains.app.daemon.shared

/**
 * The local socket the daemon serves its HTTP and WebSocket endpoints on.
 */
object DaemonSocket {
    val socketPath: String
        get() = DaemonPaths.dataDirectory.resolve("jetbrainsd.sock").toString()
}
