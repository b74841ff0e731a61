// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.util.messages.Topic

/** Asks the settings editor to update a page whose state changed outside it. */
interface ExternalUpdateRequest {
  companion object {
    @JvmField val TOPIC: Topic<ExternalUpdateRequest> = Topic(ExternalUpdateRequest::class.java)
  }

  fun requestUpdate(configurable: Configurable)
}
