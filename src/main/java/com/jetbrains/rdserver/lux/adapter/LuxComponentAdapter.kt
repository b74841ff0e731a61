package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import com.jetbrains.rdserver.lux.services.LuxHostService
import java.awt.Window

/** A window of the host that the remote UI shows on the controller's client; registered with the service while [lifetime] lasts. */
abstract class LuxComponentAdapter(val lifetime: Lifetime, val window: Window) {
  /** The id the client knows this window by. */
  val luxId: Int = LuxHostService.getInstance().register(lifetime, this)

  internal var connection: LuxHostConnection? = null
    private set

  /** The client session that shows this window, once bound. */
  val session: ClientAppSession?
    get() = connection?.session

  internal fun bindTo(connection: LuxHostConnection) {
    this.connection = connection
  }

  override fun toString(): String = "${this::class.simpleName}#$luxId"
}
