package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities

/**
 * Measures the round trip to the host while the wire is connected: [pingDirect] as the answer arrives, [pingUiThread]
 * once the UI thread gets to it. Both are in milliseconds, -1 before the first answer.
 */
internal class ProtocolPingTracker(lifetime: Lifetime, private val model: CodeWithMeDiagnosticsModel, private val connected: IPropertyView<Boolean>) {
  val pingDirect = Property(-1)
  val pingUiThread = Property(-1)

  init {
    val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "ProtocolPingTracker").apply { isDaemon = true } }
    lifetime.onTerminationIfAlive { timer.shutdownNow() }
    timer.scheduleWithFixedDelay({ if (connected.value) ping(lifetime) }, 0, PING_PERIOD_MS, TimeUnit.MILLISECONDS)
  }

  private fun ping(lifetime: Lifetime) {
    model.ping.start(lifetime, System.currentTimeMillis()).thenAccept { sentAt ->
      pingDirect.set((System.currentTimeMillis() - sentAt).toInt())
      SwingUtilities.invokeLater { pingUiThread.set((System.currentTimeMillis() - sentAt).toInt()) }
    }
  }

  private companion object {
    const val PING_PERIOD_MS = 5000L
  }
}
