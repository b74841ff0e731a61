package com.jetbrains.app.daemon.shared

import com.jetbrains.app.os.Os
import java.nio.file.Path

/**
 * Where the daemon lives on this machine. The data directory is the per-user application data
 * folder of the OS, or the one named by the `jetbrainsd.data.dir` system property or the
 * `JETBRAINSD_DATA_DIR` environment variable.
 */
object DaemonPaths {
    const val bundleDirectoryName: String = "jetbrainsd"

    val relativeExecutablePath: String
        get() = if (Os.isWindows) "bin/jetbrainsd.exe" else "bin/jetbrainsd"

    val dataDirectory: Path
        get() {
            val configured = System.getProperty("jetbrainsd.data.dir") ?: System.getenv("JETBRAINSD_DATA_DIR")
            if (configured != null) return Path.of(configured)
            val home = Path.of(System.getProperty("user.home"))
            return when (Os.current) {
                Os.Windows -> Path.of(System.getenv("LOCALAPPDATA") ?: home.resolve("AppData/Local").toString())
                Os.Mac -> home.resolve("Library/Application Support")
                Os.Linux -> System.getenv("XDG_DATA_HOME")?.let { Path.of(it) } ?: home.resolve(".local/share")
            }.resolve(bundleDirectoryName)
        }

    /**
     * The launcher of the installed daemon.
     */
    val currentDaemonExecutable: Path
        get() = dataDirectory.resolve(relativeExecutablePath)

    fun debugInfo(): String = "Data directory: $dataDirectory\nExecutable: $currentDaemonExecutable\nSocket: ${DaemonSocket.socketPath}"
}
