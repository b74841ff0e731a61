// Stands in for the host IDE platform's generated UI protocol model (not the real thing).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList

/** A context menu action of a converted component: the client shows its text and fires [invoke]. */
class BeContextAction(val text: String?) {
  val invoke = Signal<Unit>()
}

/** A converted component with context menu actions. */
class BeContextActionsHolder {
  val actions = ViewableList<BeContextAction>()
}
