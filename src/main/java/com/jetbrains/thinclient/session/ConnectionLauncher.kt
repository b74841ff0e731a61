package com.jetbrains.thinclient.session

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.client.ConnectionCredentials
import com.jetbrains.rd.platform.codeWithMe.client.ConnectionInfo as HostConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.client.ConnectionState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.lifecycle.ConnectionInfo
import com.jetbrains.thinclient.lifecycle.Startable
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

internal object ConnectionLauncher {
  /**
   * What joining the link of [arguments] takes: this client joins it, and holds each connection until it is lost. The
   * client's session on a connection ([ClientSessionLauncher], behind the licence check) is not run here: its first steps
   * are hidden lookups.
   */
  fun prepare(arguments: ConnectionFlowArguments): Startable = ConnectionInfo(arguments.url, arguments.userName) { awaitCancellation() }

  /**
   * Where the host's session of the join link listens. A host's direct link (`tcp://host:port#key`) says so itself;
   * for another link, the server behind it is asked. Its answer is one line: the host, the port
   * and, where the session has one, the key to join with. A link to a session that is not there fails with an
   * [IOException] caused by a [FileNotFoundException]; any other error of the server with [ErrorHttpResponseException].
   */
  suspend fun launch(lifetime: Lifetime, state: ClientState, progressWindow: ConnectionProgressWindow): HostConnectionInfo {
    progressWindow.text = "Connecting to " + state.address()
    if (state.url.scheme == "tcp") { // a host's direct link: its address, and its key as the fragment
      val address = InetSocketAddress(state.url.host, state.url.port)
      return HostConnectionInfo(ConnectionState(address, state.url.fragment?.let(::ConnectionCredentials)))
    }
    // The failures are thrown here, not inside the IO context, so that they reach the caller as they are
    val (status, answer) = withContext(Dispatchers.IO) {
      val request = state.url.toURL().openConnection() as HttpURLConnection
      lifetime.onTerminationIfAlive { request.disconnect() }
      val status = request.responseCode
      status to if (status == HttpURLConnection.HTTP_OK) request.inputStream.bufferedReader().use { it.readText() } else request.responseMessage
    }
    when (status) {
      HttpURLConnection.HTTP_OK -> {}
      HttpURLConnection.HTTP_NOT_FOUND -> throw IOException("No session at " + state.url, FileNotFoundException(state.url.toString()))
      else -> throw ErrorHttpResponseException(status, "The server of " + state.address() + " answered " + status + " " + answer)
    }
    val parts = answer.trim().split(' ')
    return HostConnectionInfo(ConnectionState(InetSocketAddress(parts[0], parts[1].toInt()), parts.getOrNull(2)?.let(::ConnectionCredentials)))
  }
}
