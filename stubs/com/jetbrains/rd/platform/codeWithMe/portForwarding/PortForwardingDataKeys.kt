// Stands in for the backend platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.actionSystem.DataKey

object PortForwardingDataKeys {
  /** The port forwarding suggestion an action works on. */
  @JvmField val SUGGESTION: DataKey<Suggestion> = DataKey.create("portForwardingSuggestion")
}
