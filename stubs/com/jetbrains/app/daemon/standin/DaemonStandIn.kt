// Stand-in for the local daemon program (its launcher and its server), which no registry serves.
// It is not the real daemon: it serves the endpoints the daemon client calls over the same local
// socket, doing the work from each request. SSH targets are servers that command other machines:
// here the "remote" command runs on this machine (see SshTargetStandIn).
package com.jetbrains.app.daemon.standin

import com.jetbrains.app.daemon.client.BuildInfo
import com.jetbrains.app.daemon.shared.DaemonExitCode
import com.jetbrains.app.daemon.shared.DaemonPaths
import com.jetbrains.app.daemon.shared.DaemonSocket
import com.jetbrains.app.daemon.endpoints.system.shared.model.LogLevel
import com.jetbrains.app.daemon.endpoints.system.shared.model.LoggerLevels
import com.jetbrains.app.daemon.endpoints.system.shared.model.StatusResponse
import com.jetbrains.app.daemon.endpoints.system.shared.model.HandleUriRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.SshAskpassRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.JetBrainsAppDiscoveryRequest
import com.jetbrains.app.daemon.endpoints.intellij.shared.model.IntellijIdeDiscoveryRequest
import com.jetbrains.app.daemon.endpoints.system.shared.ws.EchoMessage
import com.jetbrains.app.daemon.endpoints.system.shared.ws.UrlHandlingMessage
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.cio.unixConnector
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondText
import io.ktor.server.routing.Route
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.system.exitProcess
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

internal val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

/**
 * With `--serve` it is the daemon; otherwise it is the launcher: it checks `--require-version`,
 * starts the daemon in its own process unless one already answers, waits until it listens and
 * exits with a [DaemonExitCode].
 */
fun main(args: Array<String>) {
    if ("--serve" in args) {
        DaemonServer().serve()
        return
    }
    val required = args.indexOf("--require-version").takeIf { it >= 0 }?.let { args.getOrNull(it + 1) }
    if (required != null && required != BuildInfo.VERSION) exitProcess(DaemonExitCode.TOO_OLD.value)
    exitProcess(launch().value)
}

private fun isListening(socket: Path): Boolean = try {
    SocketChannel.open(StandardProtocolFamily.UNIX).use { it.connect(UnixDomainSocketAddress.of(socket)) }
    true
} catch (_: Exception) {
    false
}

private fun launch(): DaemonExitCode {
    val socket = Path.of(DaemonSocket.socketPath)
    if (isListening(socket)) return DaemonExitCode.SUCCESS
    val dataDir = Files.createDirectories(DaemonPaths.dataDirectory)
    val java = Path.of(System.getProperty("java.home"), "bin", "java").toString()
    val process = ProcessBuilder(java, "-Djetbrainsd.data.dir=$dataDir", "-cp", System.getProperty("java.class.path"),
                                 "com.jetbrains.app.daemon.standin.DaemonStandInKt", "--serve")
        .redirectErrorStream(true)
        .redirectOutput(dataDir.resolve("daemon.log").toFile())
        .start()
    repeat(200) {
        if (isListening(socket)) return DaemonExitCode.SUCCESS
        if (!process.isAlive) return DaemonExitCode.LAUNCH_MAIN_FAILURE
        Thread.sleep(50)
    }
    return DaemonExitCode.CONNECTION_TIMEOUT
}

internal suspend fun <T> ApplicationCall.respondJson(serializer: KSerializer<T>, value: T) =
    respondText(json.encodeToString(serializer, value), ContentType.Application.Json)

internal suspend fun <T> ApplicationCall.receiveJson(serializer: KSerializer<T>): T =
    json.decodeFromString(serializer, receiveText())

/**
 * The daemon: HTTP and WebSocket endpoints on [DaemonSocket.socketPath]. It exits by itself after
 * `jetbrainsd.idle.seconds` (default 60) without a request or an open WebSocket.
 */
class DaemonServer {
    private val loggerLevels = ConcurrentHashMap<String, LogLevel>()
    private val discoveredApps = ConcurrentHashMap<Long, String>()
    private val uriSubscribers = ConcurrentHashMap.newKeySet<Channel<UrlHandlingMessage>>()
    private val lastActivity = AtomicLong(System.nanoTime())
    private val openSessions = AtomicLong()
    internal val ssh = SshTargetStandIn()

    fun serve() {
        val socket = Path.of(DaemonSocket.socketPath)
        Files.createDirectories(socket.parent)
        Files.deleteIfExists(socket)
        val idleNanos = TimeUnit.SECONDS.toNanos(System.getProperty("jetbrainsd.idle.seconds")?.toLong() ?: 60)
        Thread {
            while (true) {
                Thread.sleep(1000)
                if (openSessions.get() == 0L && System.nanoTime() - lastActivity.get() > idleNanos) {
                    Files.deleteIfExists(socket)
                    exitProcess(DaemonExitCode.IDLE_EXIT.value)
                }
            }
        }.apply { isDaemon = true }.start()
        embeddedServer(CIO, configure = { unixConnector(socket.toString()) }) {
            install(WebSockets)
            intercept(io.ktor.server.application.ApplicationCallPipeline.Plugins) { lastActivity.set(System.nanoTime()) }
            routing { routes() }
        }.start(wait = true)
    }

    private fun Route.routes() {
        get("/status") {
            call.respondJson(StatusResponse.serializer(), StatusResponse(BuildInfo.VERSION, ProcessHandle.current().pid()))
        }
        get("/hello") {
            call.respondText("Hello, ${call.request.queryParameters["greetingName"] ?: "world"}!")
        }
        get("/system/logger/levels") {
            call.respondJson(LoggerLevels.serializer(), LoggerLevels(HashMap(loggerLevels)))
        }
        post("/system/logger/levels") {
            val levels = call.receiveJson(LoggerLevels.serializer()).levels
            if (LogLevel.unknown_default_open_api in levels.values) {
                call.respondText("Unknown log level in $levels", status = HttpStatusCode.BadRequest)
                return@post
            }
            loggerLevels.putAll(levels)
            call.respondText("")
        }
        post("/app/discover") {
            val request = call.receiveJson(JetBrainsAppDiscoveryRequest.serializer())
            discoveredApps[request.pid] = request.installDirectory
            call.respondText("")
        }
        post("/intellij/discover") {
            val request = call.receiveJson(IntellijIdeDiscoveryRequest.serializer())
            discoveredApps[request.pid] = request.installDirectory
            call.respondText("")
        }
        post("/internal/handleUri") {
            val request = call.receiveJson(HandleUriRequest.serializer())
            if (uriSubscribers.isEmpty()) {
                call.respondText("No application handles ${request.uri}", status = HttpStatusCode.NotFound)
                return@post
            }
            uriSubscribers.forEach { it.send(UrlHandlingMessage(request.uri)) }
            call.respondText("")
        }
        post("/internal/sshAskpass") {
            val request = call.receiveJson(SshAskpassRequest.serializer())
            val answer = ssh.askpass(request.sessionId, request.prompt)
            if (answer == null) call.respondText("No session ${request.sessionId}", status = HttpStatusCode.NotFound)
            else call.respondText(answer)
        }
        webSocket("/system/echo") {
            openSessions.incrementAndGet()
            try {
                for (frame in incoming) {
                    val request = json.decodeFromString(EchoMessage.serializer(), (frame as Frame.Text).readText())
                    if (request is EchoMessage.EchoRequest) {
                        send(Frame.Text(json.encodeToString(EchoMessage.serializer(), EchoMessage.EchoResponse(request.message))))
                    }
                }
            } finally {
                openSessions.decrementAndGet()
            }
        }
        webSocket("/system/events/handleUri/{pid}") {
            val channel = Channel<UrlHandlingMessage>(Channel.UNLIMITED)
            uriSubscribers += channel
            openSessions.incrementAndGet()
            try {
                val sender = launch {
                    for (message in channel) send(Frame.Text(json.encodeToString(UrlHandlingMessage.serializer(), message)))
                }
                for (frame in incoming) { /* nothing is expected from the client */ }
                sender.cancel()
            } finally {
                uriSubscribers -= channel
                openSessions.decrementAndGet()
            }
        }
        with(ssh) { routes(openSessions) }
    }
}
