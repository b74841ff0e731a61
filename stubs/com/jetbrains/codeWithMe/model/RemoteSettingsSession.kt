// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

/** The settings dialog opened on the host: the pages the frontend shows, by id. */
class RemoteSettingsSession(val configurables: List<ConfigurableInfo> = emptyList(), val groups: List<ConfigurableGroupInfo> = emptyList()) {
  val configurablesModels = ViewableMap<String, ConfigurableModel>()
  /** Set by the frontend once its dialog is closed, so the host may replace this session. */
  val canBeDisposed = Property(false)
  /** Set by the host when it waits for the dialog to close to replace this session. */
  val plannedToDispose = Property(false)
  val apply = Signal<Unit>()
  val cancel = Signal<Unit>()
  /** A page the host asks the frontend to open, by id. */
  val selectConfigurable = Signal<String>()
}
