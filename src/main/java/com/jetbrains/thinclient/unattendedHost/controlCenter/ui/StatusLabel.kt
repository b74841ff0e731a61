package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import javax.swing.JLabel
import org.jetbrains.annotations.Nls

/** The host's status beside its label: an icon of its kind and its message; hidden while there is no message. */
open class StatusLabel : JLabel() {
  init {
    isVisible = false
  }

  fun updateStatus(kind: StatusLabelUpdate.Kind, message: @Nls String?) {
    icon = when (kind) {
      StatusLabelUpdate.Kind.INFO -> AllIcons.General.Information
      StatusLabelUpdate.Kind.WARNING -> AllIcons.General.Warning
      StatusLabelUpdate.Kind.ERROR -> AllIcons.General.Error
    }
    text = message
    isVisible = message != null
  }
}
