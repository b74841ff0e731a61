package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.util.Key

/** The unattended host's label in the main toolbar; its presentation carries the host's status under [STATUS_KEY]. */
abstract class UnattendedHostMenuLabelAction : AnAction() {
  companion object {
    /** The host's status on the action's presentation: the label shows each new value at once. */
    @JvmField
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabelAction.status")
  }
}
