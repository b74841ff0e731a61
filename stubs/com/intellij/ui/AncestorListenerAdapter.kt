// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui

import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

abstract class AncestorListenerAdapter : AncestorListener {
  override fun ancestorAdded(event: AncestorEvent) {}
  override fun ancestorRemoved(event: AncestorEvent) {}
  override fun ancestorMoved(event: AncestorEvent) {}
}
