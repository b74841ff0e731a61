/*
 * Serves the SSH agent on a local endpoint named by a key, with one factory per platform. A caller
 * generates a key, can check whether something already exists there, creates the endpoint and
 * opens it, then takes one stream pair per accepted connection. Close stops accepting, and cleanup
 * removes what the key names.
 */
package com.jetbrains.rdserver.sshAgentProxy

import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.util.UUID

/** A local endpoint that SSH clients reach the forwarded agent through, named by [key]. */
interface SshAgentIpc : Closeable {
  val key: String
  val isOpen: Boolean
  fun open()
  fun accept(): Streams
  fun cleanup()

  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val onClose: () -> Unit) : Closeable {
    override fun close() = onClose()
  }
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean
  fun generateKey(): String
  fun create(key: String): SshAgentIpc
}

/** The agent on a UNIX domain socket; the key is the socket path. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = File(key).exists()

  /**
   * A socket file in the temp directory named with the first 8 characters of a random UUID, e.g.
   * agent-1a2b3c4d.sock.
   */
  override fun generateKey(): String =
    File(System.getProperty("java.io.tmpdir"), "agent-" + UUID.randomUUID().toString().take(8) + ".sock").path

  override fun create(key: String): SshAgentIpc = object : SshAgentIpc {
    private val socket = ServerSocketChannel.open(StandardProtocolFamily.UNIX)
    override val key: String = key
    override val isOpen: Boolean get() = socket.isOpen
    override fun open() {
      // Binding creates the socket file at the key path and fails if a file is already there,
      // which exists can check first.
      socket.bind(UnixDomainSocketAddress.of(key))
    }
    override fun accept(): SshAgentIpc.Streams {
      val channel: SocketChannel = socket.accept()
      return SshAgentIpc.Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel)) { channel.close() }
    }
    override fun close() = socket.close()
    override fun cleanup() {
      // Closing the channel leaves the socket file behind, so it is deleted here.
      File(key).delete()
    }
  }
}

/** Windows named pipes have no transport here yet: creating one fails. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = File(key).exists()
  override fun generateKey(): String = "\\\\.\\pipe\\agent-" + UUID.randomUUID().toString().take(8)
  override fun create(key: String): SshAgentIpc = throw UnsupportedOperationException("Named pipe SSH agent is not supported")
}
