// Stands in for the platform's remote development lifetime helper (not the real thing).
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Runs [action] when this lifetime ends, or now if it has ended already. */
fun Lifetime.onTerminationOrNow(action: () -> Unit) {
  if (!onTerminationIfAlive(action)) action()
}
