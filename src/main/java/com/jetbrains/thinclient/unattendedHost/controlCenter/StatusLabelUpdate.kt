package com.jetbrains.thinclient.unattendedHost.controlCenter

import org.jetbrains.annotations.Nls

/** The host's status shown beside its label: the kind sets the icon; a null message hides the status. */
data class StatusLabelUpdate(val kind: Kind, val message: @Nls String?) {
  enum class Kind { INFO, WARNING, ERROR }
}
