// Stands in for the backend platform's remote UI image cache (not the real thing): it tells who listens which
// cached images were dropped.
package com.jetbrains.rd.platform.codeWithMe.lux

object LuxImageCache {
  class Backend {
    private val removedHandlers = mutableListOf<(List<Int>) -> Unit>()

    /** Calls [handler] with the ids of the images dropped from the cache. */
    fun onItemsRemoved(handler: (List<Int>) -> Unit) {
      removedHandlers += handler
    }
  }
}
