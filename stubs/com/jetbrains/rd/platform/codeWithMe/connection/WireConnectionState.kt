// Stands in for the backend platform's wire states (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.connection

import com.jetbrains.rd.framework.SocketWire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import java.security.cert.X509Certificate
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

sealed interface WireConnectionState
object WireConnecting : WireConnectionState
object WireConnected : WireConnectionState
/** The host would not take the connection. */
object WireRefused : WireConnectionState
/** The host turned the client down, saying why. */
class WireDeclined(val reason: String) : WireConnectionState
class WireFailed(val error: Throwable) : WireConnectionState

/** The client's wire to the host: rd messages over the transport's socket once the host let the client in. */
abstract class ClientWire(id: String, lifetime: Lifetime, scheduler: IScheduler) : SocketWire.Base(id, lifetime, scheduler) {
  val connectionState = FlowProperty<WireConnectionState>(WireConnecting)

  /** The session flags the host sent when it let the client in. */
  @Volatile var hostFlags: Int = 0
    protected set

  /** The host's certificate, where the transport is secured; a plain socket has none. */
  abstract val serverCertificate: X509Certificate?
}

/** A property that can also be read as a flow. */
class FlowProperty<T>(initial: T) : IProperty<T> by Property(initial) {
  fun asFlow(): Flow<T> = callbackFlow {
    val definition = LifetimeDefinition()
    advise(definition) { trySend(it) }
    awaitClose { definition.terminate() }
  }
}
