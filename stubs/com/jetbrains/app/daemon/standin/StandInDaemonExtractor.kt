// Stand-in for the daemon bundle that the host program ships and extracts: it writes a launcher
// script that starts the daemon stand-in (DaemonStandIn.kt) with this JVM and the class path it was loaded from.
package com.jetbrains.app.daemon.standin

import com.jetbrains.app.daemon.client.DaemonExtractor
import com.jetbrains.app.daemon.shared.DaemonPaths
import java.io.File
import java.net.URLClassLoader
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.PosixFilePermissions

class StandInDaemonExtractor : DaemonExtractor {
    override suspend fun extract(): Path {
        val root = Files.createTempDirectory("daemon-bundle")
        val executable = root.resolve(DaemonPaths.bundleDirectoryName).resolve(DaemonPaths.relativeExecutablePath)
        Files.createDirectories(executable.parent)
        val java = Path.of(System.getProperty("java.home"), "bin", "java")
        // A launcher such as Maven's exec:java loads this class through a class loader of its own.
        val loaderPath = (javaClass.classLoader as? URLClassLoader)?.urLs.orEmpty().map { Path.of(it.toURI()).toString() }
        val classPath = (loaderPath + System.getProperty("java.class.path").split(File.pathSeparator))
            .joinToString(File.pathSeparator) { Path.of(it).toAbsolutePath().toString() }
        Files.writeString(executable, """
            |#!/bin/sh
            |exec '$java' -Djetbrainsd.data.dir='${DaemonPaths.dataDirectory}' -cp '$classPath' com.jetbrains.app.daemon.standin.DaemonStandInKt "${'$'}@"
            |""".trimMargin())
        Files.setPosixFilePermissions(executable, PosixFilePermissions.fromString("rwxr-xr-x"))
        return root
    }
}
