package com.jetbrains.thinclient.session

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.client.ConnectionCredentials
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
  /** What joining the link of [arguments] takes: this client joins it, and holds each connection until it is lost. */
  fun prepare(arguments: ConnectionFlowArguments): Startable = ConnectionInfo(arguments.url) { awaitCancellation() }

  /**
   * Asks the server behind the join link where the host's session listens. Its answer is one line: the host, the port
   * and, where the session has one, the key to join with. A link to a session that is not there fails with an
   * [IOException] caused by a [FileNotFoundException]; any other error of the server with [ErrorHttpResponseException].
   */
  suspend fun launch(lifetime: Lifetime, state: ClientState, progressWindow: ConnectionProgressWindow): com.jetbrains.rd.platform.codeWithMe.client.ConnectionInfo {
    progressWindow.text = "Connecting to " + state.address()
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
    return com.jetbrains.rd.platform.codeWithMe.client.ConnectionInfo(ConnectionState(InetSocketAddress(parts[0], parts[1].toInt()), parts.getOrNull(2)?.let(::ConnectionCredentials)))
  }
}
