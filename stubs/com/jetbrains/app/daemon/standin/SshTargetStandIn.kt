// Stand-in for the SSH side of the local daemon and for the SSH target it would command: no
// remote machine is reached; each "remote" command runs as a process on this machine, with its
// stdin/stdout and stderr served on local sockets as the daemon would.
package com.jetbrains.app.daemon.standin

import com.jetbrains.app.daemon.endpoints.ssh.shared.model.CloseInputRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.CloseInputResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectError
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectSuccess
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectionInfo
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandError
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandSuccess
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.GenericSshError
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.TerminateCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.TerminateCommandResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.ProcessEvent
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptAnswer
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptEvent
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.SshEventMessage
import com.jetbrains.app.daemon.shared.DaemonPaths
import io.ktor.server.routing.Route
import io.ktor.server.routing.post
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Imitates the daemon's SSH endpoints without any SSH: a connect only checks that the host name
 * resolves, and each command then runs as a local process with the connection's environment, its
 * streams served on Unix domain sockets under the daemon's data directory, while prompts and exit
 * events go out over the connection's event web socket.
 */
class SshTargetStandIn {
    private class Connection(val info: ConnectionInfo) {
        val events = Channel<SshEventMessage>(Channel.UNLIMITED)
        val processes = ConcurrentHashMap<String, Process>()
        val prompts = ConcurrentHashMap<String, CompletableDeferred<PromptAnswer?>>()
    }

    private val connections = ConcurrentHashMap<String, Connection>()

    private fun connect(request: ConnectRequest): ConnectResponse {
        val host = request.connectionInfo.host
        try {
            // Unlike a real SSH connect, no session to the host is opened and no credentials are
            // checked; resolving the name is the only test a connect makes.
            InetAddress.getByName(host)
        } catch (e: Exception) {
            return ConnectError(GenericSshError("Could not resolve hostname $host: ${e.message}"))
        }
        val handle = UUID.randomUUID().toString()
        connections[handle] = Connection(request.connectionInfo)
        return ConnectSuccess(handle)
    }

    private fun execute(request: ExecuteCommandRequest): ExecuteCommandResponse {
        val connection = connections[request.connectionHandle]
            ?: return ExecuteCommandError(GenericSshError("Unknown connection ${request.connectionHandle}"))
        if (request.command.isEmpty()) return ExecuteCommandError(GenericSshError("Empty command"))
        val processId = UUID.randomUUID().toString()
        val process = try {
            // The command runs on this machine, not on the host named in the connection info; only
            // the environment is taken from that info.
            ProcessBuilder(request.command)
                .redirectErrorStream(request.redirectStderrToStdout == true)
                .also { it.environment().putAll(connection.info.environment) }
                .start()
        } catch (e: Exception) {
            return ExecuteCommandError(GenericSshError("Cannot run ${request.command}: ${e.message}"))
        }
        connection.processes[processId] = process
        val dir = Files.createDirectories(DaemonPaths.dataDirectory.resolve("ssh"))
        val io = serve(dir.resolve("$processId.io"), process.inputStream, process.outputStream)
        val err = serve(dir.resolve("$processId.err"), process.errorStream, null)
        process.onExit().thenAccept {
            connection.events.trySend(SshEventMessage.ProcessEventMessage(ProcessEvent.ProcessExited(processId, it.exitValue())))
        }
        return ExecuteCommandSuccess(processId, io.toString(), err.toString())
    }

    /**
     * Serves one client on a local socket: what the process writes goes to the client, what the
     * client writes goes to the process.
     */
    private fun serve(socket: Path, fromProcess: InputStream, toProcess: OutputStream?): Path {
        Files.deleteIfExists(socket)
        val server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(socket))
        thread(isDaemon = true) {
            server.use { server.accept() }.use { client ->
                // Read from the channel itself: its input stream would share one lock with the
                // output stream below, and the process's answers would wait while this read blocks.
                // Each chunk is flushed, so an interactive process gets each line as it comes.
                if (toProcess != null) thread(isDaemon = true) {
                    runCatching {
                        val buffer = ByteBuffer.allocate(8192)
                        while (client.read(buffer) >= 0) {
                            toProcess.write(buffer.array(), 0, buffer.position())
                            toProcess.flush()
                            buffer.clear()
                        }
                        toProcess.close()
                    }
                }
                runCatching { fromProcess.copyTo(Channels.newOutputStream(client)) }
                runCatching { client.shutdownOutput() }
            }
            Files.deleteIfExists(socket)
        }
        return socket
    }

    private fun process(handle: String, processId: String): Process? = connections[handle]?.processes?.get(processId)

    /**
     * Asks the client on the connection's event stream and waits for its answer; null when the
     * session is unknown or the prompt was cancelled.
     */
    suspend fun askpass(sessionId: String, prompt: String): String? {
        val connection = connections[sessionId] ?: return null
        val promptId = UUID.randomUUID().toString()
        val answer = CompletableDeferred<PromptAnswer?>()
        connection.prompts[promptId] = answer
        connection.events.send(SshEventMessage.PromptEventMessage(PromptEvent.PromptRequestEvent(promptRequest(promptId, prompt))))
        return when (val a = answer.await()) {
            is PromptAnswer.AuthAnswer -> a.value
            is PromptAnswer.FingerprintAnswer -> if (a.answer) "yes" else "no"
            is PromptAnswer.SshAddAnswer -> if (a.answer) "yes" else "no"
            null -> null
        }
    }

    /**
     * The kind of prompt that ssh's askpass text is: a password for `user@host`, a key's
     * passphrase, an unknown host key's fingerprint to accept, or another question.
     */
    private fun promptRequest(promptId: String, prompt: String): PromptRequest {
        Regex("""@([^@\s]+)'s password:\s*$""").find(prompt)?.let {
            return PromptRequest.PasswordPrompt(promptId, prompt, it.groupValues[1])
        }
        Regex("""^Enter passphrase(?: for (?:key )?'?([^']*?)'?)?:\s*$""").find(prompt)?.let {
            return PromptRequest.PassphrasePrompt(promptId, it.groupValues[1].ifEmpty { null }, prompt)
        }
        if ("authenticity of host" in prompt || "key fingerprint is" in prompt) {
            val host = Regex("""authenticity of host '([^' ]+)""").find(prompt)?.groupValues?.get(1)
            val fingerprint = Regex("""fingerprint is ([^\s.]+)""").find(prompt)?.groupValues?.get(1)
            return PromptRequest.FingerprintPrompt(promptId, prompt, host, fingerprint)
        }
        return PromptRequest.GenericPrompt(promptId, prompt)
    }

    fun Route.routes(openSessions: AtomicLong) {
        post("/ssh/connect") {
            call.respondJson(ConnectResponse.serializer(), connect(call.receiveJson(ConnectRequest.serializer())))
        }
        post("/ssh/execute") {
            call.respondJson(ExecuteCommandResponse.serializer(), execute(call.receiveJson(ExecuteCommandRequest.serializer())))
        }
        post("/ssh/terminate") {
            val request = call.receiveJson(TerminateCommandRequest.serializer())
            val process = process(request.connectionHandle, request.processId)
            process?.destroy()
            call.respondJson(TerminateCommandResponse.serializer(), TerminateCommandResponse(process != null))
        }
        post("/ssh/closeInput") {
            val request = call.receiveJson(CloseInputRequest.serializer())
            val process = process(request.connectionHandle, request.processId)
            runCatching { process?.outputStream?.close() }
            call.respondJson(CloseInputResponse.serializer(), CloseInputResponse(process != null))
        }
        webSocket("/ssh/events/{handle}") {
            val connection = connections[call.parameters["handle"]]
            if (connection == null) {
                close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "Unknown connection"))
                return@webSocket
            }
            openSessions.incrementAndGet()
            try {
                val sender = launch {
                    for (event in connection.events) send(Frame.Text(json.encodeToString(SshEventMessage.serializer(), event)))
                }
                for (frame in incoming) {
                    val response = json.decodeFromString(PromptResponse.serializer(), (frame as Frame.Text).readText())
                    connection.prompts.remove(response.promptId)?.complete(response.answer)
                }
                sender.cancel()
            } finally {
                openSessions.decrementAndGet()
            }
        }
    }
}
