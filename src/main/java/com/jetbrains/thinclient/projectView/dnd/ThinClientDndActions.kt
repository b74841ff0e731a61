package com.jetbrains.thinclient.projectView.dnd

import com.intellij.util.application
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane

/** Sends the drop [action] on [pane] to the backend, which runs it; the model is written on the UI thread. */
internal fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  application.invokeLater { pane.binding.model.dndAction.fire(action) }
}
