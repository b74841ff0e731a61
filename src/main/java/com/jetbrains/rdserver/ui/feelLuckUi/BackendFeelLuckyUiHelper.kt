package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

/** Names the client interaction that UI shown on the backend comes from. */
interface FeelLuckyUiMarker

/** UI that a client's control (a popup's item, a button) brings up. */
class BeControlsFeelLuckyUiMarker : FeelLuckyUiMarker

/** The client interaction that the backend's UI work of one session runs for, on the thread that runs it. */
class BackendFeelLuckyUiHelper private constructor() {
  private val markers = ThreadLocal<FeelLuckyUiMarker?>()

  val currentMarker: FeelLuckyUiMarker? get() = markers.get()

  fun <T> executeWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> T): T = withMarker(marker, action)

  /** Runs [action] for [marker] unless it already runs for another interaction. */
  fun tryExecuteWithUiInteractionMarker(marker: FeelLuckyUiMarker, action: () -> Unit) {
    if (markers.get() == null) executeWithUiInteractionMarker(marker, action) else action()
  }

  /** Runs [action] outside any interaction: a popup it makes is the platform's own. */
  fun <T> allowComponentPopup(action: () -> T): T = withMarker(null, action)

  /** Runs [action] with [marker] as this thread's interaction, then puts back the one before. */
  private fun <T> withMarker(marker: FeelLuckyUiMarker?, action: () -> T): T {
    val previous = markers.get()
    markers.set(marker)
    try {
      return action()
    }
    finally {
      markers.set(previous)
    }
  }

  companion object {
    private val helpers = ConcurrentHashMap<ClientAppSession, BackendFeelLuckyUiHelper>()

    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = helpers.computeIfAbsent(session) {
      Disposer.register(session) { helpers.remove(session) }
      BackendFeelLuckyUiHelper()
    }
  }
}
