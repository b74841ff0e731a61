package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.util.SystemInfo
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import com.jcraft.jsch.agentproxy.connector.SSHAgentConnector
import com.jcraft.jsch.agentproxy.usocket.JNAUSocketFactory
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * A private ssh-agent, started on first use, that holds only the keys added to it. Its binaries come from the
 * PATH, or on Windows from [binariesDirectory].
 */
internal class IsolatedSshAgentConnector private constructor(
  private val askPass: AskPassSupport,
  private val binariesDirectory: () -> File,
) : Connector {
  /** The environment that lets ssh-add ask for a key's passphrase. */
  class AskPassSupport(val environment: Map<String, String>)

  private val socket: Path by lazy { startAgent() }
  private val connector by lazy { SSHAgentConnector(JNAUSocketFactory(), socket.toString()) }

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = true

  override fun query(buffer: Buffer) = connector.query(buffer)

  fun clearKeys() = sshAdd("-D")

  fun addSshKey(key: File) = sshAdd(key.path)

  private fun binary(name: String): String =
    if (SystemInfo.isWindows) File(binariesDirectory(), "$name.exe").path else name

  private fun startAgent(): Path {
    val socket = Files.createTempDirectory("ssh-agent").resolve("agent.sock")
    val agent = ProcessBuilder(binary("ssh-agent"), "-D", "-a", socket.toString()).redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { agent.destroy() })
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    while (!Files.exists(socket)) {
      if (!agent.isAlive || System.nanoTime() > deadline) throw IOException("ssh-agent did not start")
      Thread.sleep(20)
    }
    return socket
  }

  private fun sshAdd(vararg args: String) {
    val process = ProcessBuilder(binary("ssh-add"), *args).redirectErrorStream(true).apply {
      environment()["SSH_AUTH_SOCK"] = socket.toString()
      environment().putAll(askPass.environment)
    }.start()
    val output = process.inputStream.bufferedReader().readText()
    if (process.waitFor() != 0) throw IOException(output.trim())
  }

  companion object {
    /** ssh-add is not to prompt: a key with a passphrase is refused. */
    fun createIdeaAskPassSupport(): AskPassSupport = AskPassSupport(mapOf("SSH_ASKPASS_REQUIRE" to "never"))

    fun createConnector(askPass: AskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPass, binariesDirectory)
  }
}

/** Where Git for Windows keeps its ssh-agent and ssh-add. */
internal object MsysSshAgentBinariesLocator {
  val msysSshAgentDirectory: Path
    get() = Path.of(System.getenv("ProgramFiles") ?: "C:\\Program Files", "Git", "usr", "bin")
}
