package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.exceptions.ThinClientException
import com.jetbrains.thinclient.lifecycle.ConnectionInfo
import com.jetbrains.thinclient.lifecycle.CustomizerLauncher
import com.jetbrains.thinclient.session.ClientState
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import java.net.URI
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch

/** What the client's link loop is told: a link to join, or that the client leaves its session. */
internal sealed interface LoopEvent

/**
 * The join links [userName]'s client is given, one connection at a time: [ConnectionTrackerCollector] joins a new link,
 * or moves the running connection to it, and a [Disconnect] ends the connection.
 */
internal class LinkConnectionLoop(val userName: String) {
  class NewConnection(val url: URI) : LoopEvent

  object Disconnect : LoopEvent

  /** A running connection: the link it follows, and the job that holds it. */
  class ConnectionProcess(val urlFlow: MutableStateFlow<ClientState>, val job: Job)

  private val events = Channel<LoopEvent>(Channel.UNLIMITED)
  private var job: Job? = null

  val isActive: Boolean get() = job?.isActive == true

  /** Handles the events sent to the loop in [scope], until the loop is terminated. */
  fun start(scope: CoroutineScope) {
    job = scope.launch {
      events.consumeAsFlow().collect(ConnectionTrackerCollector(Ref.ObjectRef(), Ref.ObjectRef(), this@LinkConnectionLoop, this))
    }
  }

  fun send(event: LoopEvent) {
    events.trySend(event)
  }

  /** Runs [connection] with the link of [flow] until it is cancelled; a failure that ends it becomes the client's terminated state. */
  suspend fun trackConnection(flow: MutableStateFlow<ClientState>, connection: ConnectionInfo) {
    try {
      coroutineScope { CustomizerLauncher(connection, flow).start(this) }
    }
    catch (e: ThinClientException) {
      ConnectionManagerHolder.updateState(ConnectionStateKind.Terminated(e.errorCode.code, e.errorMessage))
    }
  }

  /** Ends the loop and the connection it runs. */
  fun terminate() {
    events.close()
    job?.cancel()
  }

  companion object {
    val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
  }
}
