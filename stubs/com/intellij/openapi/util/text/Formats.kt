// Stands in for the host IDE platform's text formatting helpers (not the real thing).
package com.intellij.openapi.util.text

import java.time.Duration

object Formats {
  @JvmStatic fun formatDuration(duration: Duration): String = duration.toMillis().toString() + " ms"
}
