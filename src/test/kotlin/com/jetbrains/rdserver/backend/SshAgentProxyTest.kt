/*
 * Drives the backend agent forwarder over its Unix socket with hand-built frames, each a 4-byte
 * big-endian length followed by a type byte and a body, and checks that the remote agent's answers
 * come back. Afterwards, ending the lifetime must stop the forwarder and delete its socket file. A
 * second test gives a socket path inside a missing directory and expects start to throw
 * IOException within ten seconds.
 */
package com.jetbrains.rdserver.backend

import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.sshAgentProxy.SshAgentForwarder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel

class SshAgentProxyTest {
  private val remoteAgent = object : SshAgentConnection {
    // Records each sign request, so the test can check what the forwarder decoded from the frame.
    val signed = mutableListOf<SignRequestArg>()
    override fun requestIdentities() = listOf(SshKeyIdentity(byteArrayOf(1, 2, 3), "me".toByteArray()))
    override fun sign(request: SignRequestArg): SignRequestResult = FailureSignRequestResult().also { signed += request }
  }

  @Test
  fun `requests on the local socket are answered by the remote agent`() {
    val lifetime = LifetimeDefinition()
    val forwarder = SshAgentForwarder(lifetime, remoteAgent, null)
    runBlocking { forwarder.start() }

    SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
      channel.connect(UnixDomainSocketAddress.of(forwarder.ipcKey))
      val out = DataOutputStream(Channels.newOutputStream(channel))
      val input = DataInputStream(Channels.newInputStream(channel))

      out.writeInt(1); out.writeByte(11); out.flush()
      // Expected answer length 18: type byte 1, key count 4, blob length 4 plus blob 3, comment
      // length 4 plus "me" 2.
      assertEquals(1 + 4 + 4 + 3 + 4 + 2, input.readInt())
      assertEquals(12, input.readByte().toInt())
      assertEquals(1, input.readInt())
      assertArrayEquals(byteArrayOf(1, 2, 3), input.readNBytes(input.readInt()))
      assertEquals("me", String(input.readNBytes(input.readInt())))

      // Body length 16: type 13 (1), blob length 4 and a one-byte blob 9 (1), data length 4 and
      // the data bytes 7, 8 (2), then flags 4.
      out.writeInt(1 + 4 + 1 + 4 + 2 + 4); out.writeByte(13)
      out.writeInt(1); out.writeByte(9); out.writeInt(2); out.write(byteArrayOf(7, 8)); out.writeInt(4); out.flush()
      // The agent always fails to sign, so the reply is a one-byte frame holding only type 5.
      assertEquals(1, input.readInt())
      assertEquals(5, input.readByte().toInt())
      assertArrayEquals(byteArrayOf(7, 8), remoteAgent.signed.single().data)
      assertEquals(4u, remoteAgent.signed.single().flags)
    }

    lifetime.terminate()
    // waitFor gives the forwarder up to 5000 ms to stop after its lifetime ends.
    forwarder.waitFor(5000)
    assertFalse(forwarder.isAlive)
    assertFalse(File(forwarder.ipcKey).exists())
  }

  @Test
  fun `start fails when the agent socket cannot be opened`(@TempDir dir: File) {
    val lifetime = LifetimeDefinition()
    val forwarder = SshAgentForwarder(lifetime, remoteAgent, File(dir, "gone/agent.sock").path)
    assertThrows<IOException> { runBlocking { withTimeout(10_000) { forwarder.start() } } }
    lifetime.terminate()
  }
}
