package com.jetbrains.thinclient.session

import com.intellij.openapi.diagnostic.Logger

/** Follows a join link from the moment the client is given it until the client has started joining it. */
internal object LinkHandler {
  private val LOG = Logger.getInstance(LinkHandler::class.java)

  @Volatile private var pending: String? = null

  fun onLinkReceived(link: String) {
    pending?.let { LOG.warn("A new link came before $it was handled") }
    pending = link
  }

  fun onLinkHandled() {
    LOG.info("Handled the link $pending")
    pending = null
  }
}
