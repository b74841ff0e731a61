/*
 * Starts the daemon process from the given command line and working directory, with stderr merged
 * into stdout. A coroutine on Dispatchers.IO in the caller's scope reads each output line into the
 * shared list, or prints it when it is the JVM debug-listening line and jvmDebug is set. Meanwhile
 * invoke suspends until the process exits and wraps its exit value. That reader is not joined, so
 * it can still be adding lines after invoke returns.
 */
package com.jetbrains.app.daemon.client

import com.jetbrains.app.daemon.shared.DaemonExitCode
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.future.await
import kotlinx.coroutines.launch

// Starts the daemon process, collects its output and waits for its exit code.
internal class DaemonClientImplLaunchExitCodeClosure(
    private val commandLine: List<String>,
    private val cwd: Path,
    private val impl: DaemonClientImpl,
    private val debugPrefix: String,
    private val output: ArrayList<String>,
) : suspend (CoroutineScope) -> DaemonExitCode {

    override suspend fun invoke(scope: CoroutineScope): DaemonExitCode {
        val process = ProcessBuilder(commandLine)
            .directory(cwd.toFile())
            .redirectErrorStream(true)
            .also { impl.setupDebug(it) }
            .start()

        scope.launch(Dispatchers.IO) {
            process.inputStream.bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    if (impl.jvmDebug && line.contains("Listening for transport dt_socket at address")) {
                        println("$debugPrefix> $line")
                    } else {
                        output.add("> $line")
                    }
                    // Checked after every line, so cancelling the scope stops reading by throwing.
                    currentCoroutineContext().ensureActive()
                }
            }
        }

        // Awaiting the onExit future suspends rather than blocking a thread.
        val code = process.onExit().await().exitValue()
        return DaemonExitCode(code)
    }
}
