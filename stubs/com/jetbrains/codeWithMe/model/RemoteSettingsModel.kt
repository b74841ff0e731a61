// Stands in for the host IDE platform's generated protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.concurrent.ConcurrentHashMap

/** Names the settings session of a project, or of the application when [projectId] is null. */
data class RemoteSettingsSessionKey(val projectId: RdProjectId?)

/** A named group of the host's settings pages, by page id. */
data class ConfigurableGroupInfo(val displayName: String, val configurableIds: List<String>)

/** Remote settings model of a protocol: the host's settings sessions the frontend opens. */
class RemoteSettingsModel {
  val remoteSettingsSessions = ViewableMap<RemoteSettingsSessionKey, RemoteSettingsSession>()
}

private val models = ConcurrentHashMap<IProtocol, RemoteSettingsModel>()

val IProtocol.remoteSettingsModel: RemoteSettingsModel get() = models.computeIfAbsent(this) { RemoteSettingsModel() }
