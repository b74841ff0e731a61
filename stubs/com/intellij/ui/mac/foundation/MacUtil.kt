// Stands in for the platform's macOS helpers (not the real thing): there is no App Nap to hold off here.
package com.intellij.ui.mac.foundation

object MacUtil {
  /** Asks macOS not to put the application to sleep; the returned activity ends the request. */
  fun wakeUpNeo(reason: String): Runnable = Runnable { }
}
