package com.jetbrains.rd.platform.codeWithMe.net

import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentForwarder
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel

class SshAgentForwarderTest {
  private val agent = object : SshAgentConnection {
    override fun requestIdentities() = listOf(SshKeyIdentity(byteArrayOf(1, 2, 3), "key".toByteArray()))
    override fun sign(request: SignRequestArg): SignRequestResult = SuccessSignRequestResult(request.data.reversedArray())
  }

  @Test
  fun `relays an identities request to the remote agent over the local socket`() {
    val lifetime = LifetimeDefinition()
    try {
      val forwarder = SshAgentForwarder(lifetime.lifetime, agent, null)
      forwarder.start()
      val path = File(forwarder.socketPath)
      repeat(100) { if (!path.exists()) Thread.sleep(50) }

      SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
        channel.connect(UnixDomainSocketAddress.of(path.toPath()))
        val output = DataOutputStream(Channels.newOutputStream(channel))
        val input = DataInputStream(Channels.newInputStream(channel))
        output.writeInt(1)
        output.writeByte(11)
        output.flush()

        val answer = DataInputStream(input.readNBytes(input.readInt()).inputStream())
        assertEquals(12, answer.readByte().toInt())
        assertEquals(1, answer.readInt())
        assertArrayEquals(byteArrayOf(1, 2, 3), answer.readNBytes(answer.readInt()))
        assertEquals("key", String(answer.readNBytes(answer.readInt())))
      }
    }
    finally {
      lifetime.terminate()
    }
  }
}
