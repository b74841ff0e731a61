// Stands in for the backend platform's port forwarding API (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

/** A port the platform suggests forwarding. */
interface Suggestion {
  fun getSuggestedHostPort(): Int
}
