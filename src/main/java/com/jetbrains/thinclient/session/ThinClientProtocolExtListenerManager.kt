/*
 * Logs each protocol extension created on the session's protocol at debug level, tagged with the
 * manager's name and the session's client id.
 */
package com.jetbrains.thinclient.session

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** Follows the protocol extensions either side creates on the session's protocol while it lasts. */
internal class ThinClientProtocolExtListenerManager(
  lifetime: Lifetime,
  private val session: ClientAppSession,
  protocol: IProtocol,
  private val name: String,
) {
  init {
    // The subscription is bound to the lifetime and ends when the lifetime terminates. Each event
    // says whether the extension was created on this side or by the host.
    protocol.extCreated.advise(lifetime) { info ->
      LOG.debug("$name: extension ${info.info.rName} created " + (if (info.isLocal) "here" else "by the host") + " for ${session.clientId}")
    }
  }

  private companion object {
    private val LOG = Logger.getInstance(ThinClientProtocolExtListenerManager::class.java)
  }
}
