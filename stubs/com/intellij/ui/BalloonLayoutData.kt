// Stands in for the host IDE platform's balloon layout settings (not the real thing).
package com.intellij.ui

class BalloonLayoutData(val showFullContent: Boolean) {
  companion object {
    @JvmStatic fun fullContent(): BalloonLayoutData = BalloonLayoutData(true)
  }
}
