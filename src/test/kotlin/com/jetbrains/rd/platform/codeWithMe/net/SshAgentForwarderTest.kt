/*
 * Starts an agent forwarder in front of an in-memory agent that offers one key, connects to the
 * Unix socket it creates, sends a framed request and decodes the framed answer. Each frame is a
 * 4-byte big-endian length followed by a type byte and the body. The answer must carry the agent's
 * single key blob and comment. The forwarder's lifetime is terminated whether the asserts pass or
 * not.
 */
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
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel

class SshAgentForwarderTest {
  private val agent = object : SshAgentConnection {
    override fun requestIdentities() = listOf(SshKeyIdentity(byteArrayOf(1, 2, 3), "key".toByteArray()))
    // Signing answers with the data reversed; this test sends no sign request.
    override fun sign(request: SignRequestArg): SignRequestResult = SuccessSignRequestResult(request.data.reversedArray())
  }

  @Test
  fun `relays an identities request to the remote agent over the local socket`() {
    val lifetime = LifetimeDefinition()
    try {
      val forwarder = SshAgentForwarder(lifetime.lifetime, agent, null)
      forwarder.start()
      val address = UnixDomainSocketAddress.of(File(forwarder.socketPath).toPath())

      // the socket file appears on bind, a moment before the forwarder listens: try again until it does
      openWhenListening(address).use { channel ->
        val output = DataOutputStream(Channels.newOutputStream(channel))
        val input = DataInputStream(Channels.newInputStream(channel))
        // Frame length 1: the body is only the type byte 11 written next.
        output.writeInt(1)
        output.writeByte(11)
        output.flush()

        // Reads the length prefix, then exactly that many bytes, so the asserts below parse this
        // one answer: type, key count, then the length-prefixed blob and comment.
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

  /**
   * Makes up to 100 connect attempts 50 ms apart, about five seconds in all, closing each failed
   * channel; the final attempt outside the loop lets its IOException reach the test.
   */
  private fun openWhenListening(address: UnixDomainSocketAddress): SocketChannel {
    repeat(100) {
      val channel = SocketChannel.open(StandardProtocolFamily.UNIX)
      try {
        channel.connect(address)
        return channel
      }
      catch (e: IOException) {
        channel.close()
        Thread.sleep(50)
      }
    }
    return SocketChannel.open(StandardProtocolFamily.UNIX).apply { connect(address) }
  }
}
