// Stands in for the host IDE platform's balloon topic (not the real thing).
package com.intellij.openapi.ui.popup

import com.intellij.util.messages.Topic

fun interface BalloonListener {
  fun balloonShown(balloon: Balloon)

  companion object {
    @JvmField val TOPIC = Topic(BalloonListener::class.java)
  }
}
