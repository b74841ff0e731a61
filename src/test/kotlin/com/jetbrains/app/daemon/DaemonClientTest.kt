/*
 * Runs the daemon client against a really launched daemon process and checks its HTTP, websocket
 * and ssh endpoints end to end. One client is connected once for the whole class, with the
 * daemon's data directory set to a fresh temp directory through a system property. After all tests
 * the daemon process is destroyed by pid and the client is closed. Each test body runs in
 * runBlocking under a thirty-second timeout. The update-check test instead starts separate JVMs on
 * this file's main and polls the state file each one writes.
 */
package com.jetbrains.app.daemon

import com.jetbrains.app.daemon.client.DaemonClient
import com.jetbrains.app.daemon.client.DaemonExtractor
import com.jetbrains.app.daemon.endpoints.intellij.shared.model.IntellijIdeDiscoveryRequest
import com.jetbrains.app.daemon.endpoints.runtime.shared.DaemonRequestException
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.CloseInputRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectSuccess
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ConnectionInfo
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandError
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.ExecuteCommandSuccess
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.OpenSshConfig
import com.jetbrains.app.daemon.endpoints.ssh.shared.model.TerminateCommandRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.ProcessEvent
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptAnswer
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptEvent
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptRequest
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.PromptResponse
import com.jetbrains.app.daemon.endpoints.ssh.shared.ws.SshEventMessage
import com.jetbrains.app.daemon.endpoints.system.client.DaemonInternalApiImpl
import com.jetbrains.app.daemon.endpoints.system.shared.model.HandleUriRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.JetBrainsAppDiscoveryRequest
import com.jetbrains.app.daemon.endpoints.system.shared.model.LogLevel
import com.jetbrains.app.daemon.endpoints.system.shared.model.LoggerLevels
import com.jetbrains.app.daemon.endpoints.system.shared.model.SshAskpassRequest
import com.jetbrains.app.daemon.endpoints.system.shared.ws.EchoMessage
import com.jetbrains.app.daemon.shared.DaemonExitCode
import com.jetbrains.app.daemon.shared.DaemonPaths
import com.jetbrains.app.daemon.shared.StatusCheck
import com.jetbrains.app.daemon.shared.checkDaemonResponding
import com.jetbrains.app.daemon.shared.updates.UpdateCheckState
import com.jetbrains.app.daemon.standin.StandInDaemonExtractor
import com.jetbrains.app.daemon.standin.UpdateHostStandIn
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.plugins.defaultRequest
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * The real daemon client, launched and connected through the daemon stand-in's bundle.
 */
class DaemonClientTest {
    companion object {
        private lateinit var client: DaemonClient

        @JvmStatic
        @BeforeAll
        fun connect() = runBlocking {
            // The property is set before the client is created, so the daemon's files go into a
            // directory of this run only. It stays set for the rest of the JVM.
            System.setProperty("jetbrainsd.data.dir", Files.createTempDirectory("jd").toString())
            // Extracting and launching the daemon gets its own sixty-second limit, longer than the
            // per-test one.
            client = withTimeout(60.seconds) { DaemonClient.daemonClient(extractor = StandInDaemonExtractor()) }
        }

        @JvmStatic
        @AfterAll
        fun stop() = runBlocking {
            // The pid is read from the daemon's status before the client is closed, since a closed
            // client makes no more calls.
            ProcessHandle.of(client.api().status().pid).ifPresent { it.destroy() }
            client.close()
        }
    }

    /**
     * Each test body gets a thirty-second limit, so a stuck socket or a missed event fails that
     * test instead of hanging the run.
     */
    private fun test(block: suspend CoroutineScope.() -> Unit) = runBlocking { withTimeout(30.seconds) { block() } }

    @Test
    fun `status comes from the launched daemon`() = test {
        val status = client.api().status()
        assertTrue(ProcessHandle.of(status.pid).isPresent)
        // The greeting is built from the name passed in, showing the request reached the daemon
        // and came back.
        assertEquals("Hello, tester!", client.api().hello("tester"))
    }

    @Test
    fun `echo socket answers each request`() = test {
        client.systemWsApi().echo { incoming, outgoing ->
            outgoing.send(EchoMessage.EchoRequest("ping"))
            assertEquals(EchoMessage.EchoResponse("ping"), incoming.receive())
        }
    }

    @Test
    fun `logger levels are stored`() = test {
        client.api().setLoggerLevels(LoggerLevels(mapOf("ssh" to LogLevel.DEBUG)))
        // Reading the levels back in a separate call shows the daemon kept what was set.
        assertEquals(LogLevel.DEBUG, client.api().getLoggerLevels().levels["ssh"])
    }

    @Test
    fun `apps are discovered`() = test {
        // The discovery calls only have to complete without a request error; nothing is read back.
        client.api().appDiscover(JetBrainsAppDiscoveryRequest(ProcessHandle.current().pid(), "/opt/app"))
        client.intellijApi().intellijDiscover(IntellijIdeDiscoveryRequest {
            pid = ProcessHandle.current().pid()
            installDirectory = "/opt/ide"
            appMode = IntellijIdeDiscoveryRequest.AppMode.frontend
        })
    }

    @Test
    fun `uri reaches the subscribed application, and without one the request error reaches the caller`() = test {
        // The internal API is built on the client's own HTTP client, so it reaches the same
        // daemon.
        val internal = DaemonInternalApiImpl(client.apiHttpClient)
        // With no application subscribed, handleUri fails with status 404, and that reaches the
        // caller as DaemonRequestException.
        val error = assertThrows<DaemonRequestException> { internal.handleUri(HandleUriRequest("app://nobody")) }
        assertEquals(404, error.status)
        // The subscription is opened for this JVM's own pid, and the URI sent afterwards must
        // arrive on its incoming channel.
        client.systemWsApi().eventshandleuri(ProcessHandle.current().pid()) { incoming ->
            while (true) {
                // The subscription may not be registered yet: repeat until it is.
                if (runCatching { internal.handleUri(HandleUriRequest("app://open")) }.isSuccess) break
            }
            assertEquals("app://open", incoming.receive().uri)
        }
    }

    private suspend fun sshConnect(): String {
        // Connects to localhost with no options and a default ssh config. The cast fails the test
        // if the daemon answers with anything but success.
        val response = client.sshApi().connect(ConnectRequest(ConnectionInfo("localhost", emptyMap()), OpenSshConfig()))
        return (response as ConnectSuccess).connectionHandle
    }

    @Test
    fun `askpass host key prompt comes as its kind and is answered on the ssh event stream`() = test {
        val handle = sshConnect()
        val internal = DaemonInternalApiImpl(client.apiHttpClient)
        client.sshWsApi().events(handle) { events, messages ->
            val text = "The authenticity of host 'build.local (10.0.0.7)' can't be established.\n" +
                "ED25519 key fingerprint is SHA256:q8Fm+2x/Yb3.\nAre you sure you want to continue connecting (yes/no/[fingerprint])? "
            // The askpass call does not return until its prompt is answered, so it runs in async
            // while the event stream is read. Awaiting it first would wait forever.
            val answer = async { internal.sshAskpass(SshAskpassRequest(handle, text)) }
            val prompt = (events.receive() as SshEventMessage.PromptEventMessage).promptEvent as PromptEvent.PromptRequestEvent
            val request = prompt.request as PromptRequest.FingerprintPrompt
            // The prompt's host and fingerprint must match the text sent. The host is without its
            // bracketed address, and the fingerprint is without the trailing period.
            assertEquals("build.local" to "SHA256:q8Fm+2x/Yb3", request.host to request.fingerprint)
            messages.send(PromptResponse(request.promptId, PromptAnswer.FingerprintAnswer(true)))
            // Accepting a fingerprint prompt reaches the askpass caller as the text yes.
            assertEquals("yes", answer.await())
        }
    }

    @Test
    fun `ssh command answers each line while its input is open, exits when it is closed, and can be terminated`() = test {
        val handle = sshConnect()
        val ssh = client.sshApi()
        // The shell loop echoes each input line with a got prefix until its input ends, then exits
        // with status 0.
        val run = ssh.executeCommand(ExecuteCommandRequest(handle, listOf("sh", "-c", "while read x; do echo got \$x; done"))) as ExecuteCommandSuccess
        // Blocking socket calls run on the IO dispatcher in an interruptible block, so the test's
        // timeout can break them off.
        runInterruptible(Dispatchers.IO) {
            SocketChannel.open(StandardProtocolFamily.UNIX).use { socket ->
                socket.connect(UnixDomainSocketAddress.of(run.stdinStdoutSocketPath))
                val output = Channels.newInputStream(socket).bufferedReader()
                for (line in listOf("hello", "again")) {
                    socket.write(ByteBuffer.wrap("$line\n".toByteArray()))
                    assertEquals("got $line", output.readLine())
                }
                // Shutting down only the write side ends the command's input and so its loop.
                // Reading then yields end of stream, which readLine gives as null.
                socket.shutdownOutput()
                assertEquals(null, output.readLine())
            }
        }
        // The command's exit then comes as the first event on the connection's stream, with its
        // process id and exit code 0.
        client.sshWsApi().events(handle) { events, _ ->
            val exited = (events.receive() as SshEventMessage.ProcessEventMessage).processEvent as ProcessEvent.ProcessExited
            assertEquals(run.processId to 0, exited.processId to exited.exitCode)
        }
        // A sixty-second sleep is still running, so both closing its input and terminating it must
        // report success.
        val sleeper = ssh.executeCommand(ExecuteCommandRequest(handle, listOf("sleep", "60"))) as ExecuteCommandSuccess
        assertTrue(ssh.closeInput(CloseInputRequest(handle, sleeper.processId)).success)
        assertTrue(ssh.terminateCommand(TerminateCommandRequest(handle, sleeper.processId)).success)
        // An unknown connection handle gives an error result rather than throwing.
        assertTrue(ssh.executeCommand(ExecuteCommandRequest("no-such-connection", listOf("true"))) is ExecuteCommandError)
    }

    @Test
    fun `a closed client makes no more calls`() = test {
        // A second client launched the same way; once closed, its calls must fail with
        // DaemonRequestException.
        val second = DaemonClient.daemonClient(extractor = StandInDaemonExtractor())
        second.api().status()
        second.close()
        assertThrows<DaemonRequestException> { second.api().status() }
    }

    /**
     * A client whose bundled daemon never starts ([main]) runs in a JVM of its own, as
     * the update host is read from the environment.
     */
    private fun failingClient(updateHost: String): Pair<Process, Path> {
        // Each child gets its own data directory, so the two failing clients keep separate state
        // files and logs.
        val dataDir = Files.createTempDirectory("jd")
        val java = Path.of(System.getProperty("java.home"), "bin", "java").toString()
        // The child runs this file's main with the test's own class path. Its combined output goes
        // to a log file in its data directory.
        val process = ProcessBuilder(java, "-Djetbrainsd.data.dir=$dataDir", "-cp", System.getProperty("java.class.path"),
                                     "com.jetbrains.app.daemon.DaemonClientTestKt")
            .also { it.environment()["JETBRAINS_DAEMON_UPDATE_HOST"] = updateHost }
            .redirectErrorStream(true)
            .redirectOutput(dataDir.resolve("client.log").toFile())
            .start()
        // The state file returned here is what checkedState polls.
        return process to dataDir.resolve("client-updates-state.json")
    }

    private suspend fun checkedState(stateFile: Path): UpdateCheckState {
        while (true) {
            // The file may be missing or only partly written while the child works, so read or
            // parse failures count as not ready yet.
            val state = runCatching { Json.decodeFromString<UpdateCheckState>(Files.readString(stateFile)) }.getOrNull()
            // A check counts as done only once previousCheckTimeMs is above zero.
            if (state != null && state.previousCheckTimeMs > 0) return state
            delay(100)
        }
    }

    @Test
    fun `the seventh failed bundled launch asks the update host, and its answer or its HTTP error sets the next delay`() = runBlocking {
        // The host answers each check with a delay of 3600 seconds.
        UpdateHostStandIn(checkDelaySeconds = 3600).use { host ->
            val (answered, answeredState) = failingClient(host.address)
            // The second child asks at a path where the host answers 404.
            val (refused, refusedState) = failingClient(host.address + "/moved")
            try {
                withTimeout(60.seconds) {
                    val answer = checkedState(answeredState)
                    // An answered check takes the host's delay and resets the trigger count to 0.
                    assertEquals(3600L to 0, answer.checkDelaySeconds to answer.triggerCount)
                    // The host answers 404 at another path: the delay doubles from one day, the trigger is kept.
                    val failed = checkedState(refusedState)
                    assertEquals(2 * 86400L to 1, failed.checkDelaySeconds to failed.triggerCount)
                }
            } finally {
                // The children run until stopped, so they are destroyed here even when a wait
                // times out.
                answered.destroy()
                refused.destroy()
            }
            // Exactly one check is recorded, the answered client's, with the fields shown. The
            // request to the moved path adds none.
            assertEquals(listOf(UpdateHostStandIn.Check("launch_failure", 1, DaemonExitCode.LAUNCH_MAIN_FAILURE.value)), host.checks)
        }
    }

    @Test
    fun `a daemon that is not running gives no response`() = test {
        // A socket path inside a fresh, empty directory, so nothing listens on it.
        val socket = Files.createTempDirectory("none").resolve("none.sock").toString()
        HttpClient(CIO) { defaultRequest { unixSocket(socket) } }.use { http ->
            assertEquals(StatusCheck.NoResponse, http.checkDaemonResponding {})
        }
    }
}

/**
 * A client whose bundled daemon exits with [DaemonExitCode.LAUNCH_MAIN_FAILURE] at each launch; it
 * never connects, and runs until it is stopped.
 */
fun main() = runBlocking<Unit> {
    // The extractor writes a bundle whose launcher script only exits with the launch failure code,
    // so every launch of the daemon fails.
    DaemonClient.daemonClient(extractor = object : DaemonExtractor {
        override suspend fun extract(): Path {
            val root = Files.createTempDirectory("broken-bundle")
            val launcher = root.resolve(DaemonPaths.bundleDirectoryName).resolve(DaemonPaths.relativeExecutablePath)
            Files.createDirectories(launcher.parent)
            Files.writeString(launcher, "#!/bin/sh\nexit ${DaemonExitCode.LAUNCH_MAIN_FAILURE.value}\n")
            // The client has to be able to run the script, so it is marked executable.
            launcher.toFile().setExecutable(true)
            return root
        }
    })
}
