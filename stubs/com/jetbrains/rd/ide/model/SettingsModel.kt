// Stands in for the host IDE platform's generated protocol model (not the real thing).
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.concurrent.ConcurrentHashMap

/** Settings model of a protocol: which projects the client reports as ready. */
class SettingsModel {
  val projectIsReady = ViewableMap<RdProjectId, Boolean>()
}

private val models = ConcurrentHashMap<IProtocol, SettingsModel>()

val IProtocol.settingsModel: SettingsModel get() = models.computeIfAbsent(this) { SettingsModel() }
