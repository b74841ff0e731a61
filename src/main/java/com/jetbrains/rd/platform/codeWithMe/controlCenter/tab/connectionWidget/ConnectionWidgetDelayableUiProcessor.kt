/*
 * Fakes lag on the UI thread: setDelay publishes a duration, and the launched job blocks the EDT
 * for that long, then waits as long off it, again and again.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration

/** Holds the UI thread for the set delay, again and again, so that the UI pings show it. */
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  private val uiDelay = MutableStateFlow(Duration.ZERO)

  fun setDelay(delay: Duration) {
    uiDelay.value = delay
  }

  fun launchUiDelaysProcessor(): Job = scope.launch {
    // Each new delay cancels the running loop; zero or a negative value stops the blocking.
    uiDelay.collectLatest { pause ->
      while (pause.isPositive()) {
        // Thread.sleep blocks the EDT itself, so UI pings stall for the whole pause.
        withContext(Dispatchers.EDT) { Thread.sleep(pause.inWholeMilliseconds) }
        delay(pause)
      }
    }
  }
}
