// Stands in for the backend platform's store of the protocol wires, one per client (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.transport.storage.model

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.transport.ConnectingState
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

class WireStorage {
  private val entries = ConcurrentHashMap<ClientId, WireEntry>()

  fun register(clientId: ClientId, entry: WireEntry) { entries[clientId] = entry }
  fun findEntry(clientId: ClientId): WireEntry? = entries[clientId]
  fun findSession(clientId: ClientId): WireSession? = entries[clientId]?.protocol()?.wire()?.session()
  fun allEntries(): Collection<WireEntry> = entries.values

  companion object {
    fun getInstance(): WireStorage = service()
  }
}

class WireEntry(private val wire: Wire) {
  class Protocol(private val wire: Wire) { fun wire(): Wire = wire }
  fun protocol(): Protocol = Protocol(wire)
}

/** A wire: its state, and the session over it while connected. */
class Wire {
  private val state = Property(ConnectingState.DEFAULT)
  val connected = Property(false)
  private var session: WireSession? = null

  fun connectionState(): IPropertyView<ConnectingState> = state
  fun session(): WireSession? = session

  fun connect() {
    session = WireSession()
    state.set(ConnectingState.CONNECTED)
    connected.set(true)
  }

  fun drop() {
    session = null
    state.set(ConnectingState.DISCONNECTED)
    connected.set(false)
  }
}

class WireSession {
  class Stats {
    val pingDirect = Property(0)
    val pingUi = Property(0)
    /** The delay added to each ping, as a slow network would. */
    var pingDelay: Duration = Duration.ZERO
      private set
    fun setPingDelay(delay: Duration) { pingDelay = delay }
  }
  private val stats = Stats()
  fun stats(): Stats = stats
}
