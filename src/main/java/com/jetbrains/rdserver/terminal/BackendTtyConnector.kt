/*
 * Forwards every TtyConnector call to the wrapped connector and publishes reads and closing
 * through signals tied to a lifetime nested in the project's. Each read fires output with the
 * chars re-encoded as UTF-8 bytes. Close shuts the connector, then on the UI thread fires closed
 * and ends the lifetime.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.util.application
import com.intellij.util.io.toByteArray
import com.jediterm.core.util.TermSize
import com.jediterm.terminal.TtyConnector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.fire
import org.jetbrains.plugins.terminal.ProxyTtyConnector
import kotlin.text.Charsets

internal class BackendTtyConnector(project: Project, override val connector: TtyConnector) : ProxyTtyConnector {
  private val lifetimeDef = project.defineNestedLifetime()
  /**
   * Replacing a non-null id with a different one logs an error but still assigns; setting null
   * clears it without a message.
   */
  var sessionId: String? = null
    set(value) {
      if (field != null && value != null) {
        if (field != value)
          LOG.error("Terminal already has $field as session id, force reset session id to $value")
      }
      field = value
    }
  val output = Signal<List<Byte>>()
  val closed = Signal<Unit>()

  val lifetime: Lifetime = lifetimeDef.lifetime

  override fun close() {
    connector.close()
    application.invokeLater {
      // Once the lifetime is terminated below, later close calls skip the signal, so closed fires
      // at most once.
      if (lifetime.isNotAlive) return@invokeLater
      closed.fire()
      lifetimeDef.terminate()
    }
  }

  override fun resize(termSize: TermSize) {
    connector.resize(termSize)
  }

  override fun getName(): String {
    return connector.name
  }

  override fun isConnected(): Boolean {
    return connector.isConnected
  }

  override fun waitFor(): Int {
    return connector.waitFor()
  }

  override fun ready(): Boolean {
    return connector.ready()
  }

  override fun write(bytes: ByteArray) {
    connector.write(bytes)
  }

  override fun write(string: String) {
    connector.write(string)
  }

  override fun read(buf: CharArray, offset: Int, length: Int): Int {
    val res = connector.read(buf, offset, length)
    // Only positive counts are published, and zero or negative results fire nothing; a one-char
    // read of é yields the two bytes C3 A9.
    if (res > 0) {
      output.fire(Charsets.UTF_8.encode(buf.concatToString(offset, offset + res)).toByteArray().toList())
    }
    return res
  }
}
