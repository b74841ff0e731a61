// Stands in for the host IDE platform's merging update queue (not the real thing): updates queued within the merging
// time span run together on the UI thread, an update that can eat another (or equals it) replacing it.
package com.intellij.util.ui.update

import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.Timer

open class MergingUpdateQueue(val name: String, mergingTimeSpan: Int, isActive: Boolean, modalityStateComponent: JComponent?) {
  private val pending = mutableListOf<Update>()
  private val timer = Timer(mergingTimeSpan) { flush() }.apply { isRepeats = false }

  fun setMergingTimeSpan(timeSpan: Int) {
    timer.initialDelay = timeSpan
  }

  fun queue(update: Update) {
    synchronized(pending) {
      pending.removeAll { it == update || update.canEat(it) }
      if (pending.none { it.canEat(update) }) pending += update
    }
    timer.restart()
  }

  private fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  companion object {
    /** Any component: updates run whatever is modal. */
    @JvmField
    val ANY_COMPONENT: JComponent = JPanel()
  }
}
