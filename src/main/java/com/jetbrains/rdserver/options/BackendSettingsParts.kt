package com.jetbrains.rdserver.options

import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import kotlinx.coroutines.CoroutineScope
import java.awt.Component
import javax.swing.JComponent

/** The group of all pages of [storage], as the host's settings dialog shows it. */
internal fun configurableGroup(storage: BackendConfigurablesStorage): ConfigurableGroup = object : ConfigurableGroup {
  override fun getDisplayName(): String = BackendConfigurablesStorage.GROUP_NAME
  override fun getConfigurables(): Array<Configurable> = storage.configurables.toTypedArray()
}

/**
 * The host's settings dialog as its pages see it: a page that opens another one asks the frontend
 * to show it, and that page is compared and applied on the frontend's apply.
 */
internal fun mySettingsConfigurable(
  remoteSettingsSession: RemoteSettingsSession,
  backendRemoteSettingsHost: BackendRemoteSettingsHost,
  probablyChangedConfigurables: MutableSet<UnnamedConfigurable>,
  groups: List<ConfigurableGroup>,
): Settings = object : Settings(groups) {
  override fun selectImpl(configurable: Configurable) {
    backendRemoteSettingsHost.getComponent(configurable, true)
    probablyChangedConfigurables.add(configurable)
    remoteSettingsSession.selectConfigurable.fire(configurable.configurableId)
  }
}

/** What a page's top component changes around it, handed on to the frontend's [model]. */
internal fun topComponentController(model: TopComponentControllerModel, lifetime: Lifetime, host: BackendRemoteSettingsHost) =
  object : Configurable.TopComponentController {
    override fun setLeftComponent(component: Component?) {
      model.topLeftComponent.set(component?.let { createDirectTransferComponent(lifetime, host.session, it) })
    }

    override fun showProgress(start: Boolean) = model.showProgress.set(start)

    override fun showProject(hasProject: Boolean) = model.showProject.set(hasProject)
  }

/** Refreshes the frontend's settings session when a plug-in brings or takes settings pages. */
internal fun BackendRemoteSettingsHost.createDynamicPluginListener(): DynamicPluginListener = object : DynamicPluginListener {
  override fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) = requestRefresh()
  override fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) = requestRefresh()
}

/**
 * Marks search hits on the host's settings pages. The frontend's settings session carries no search
 * text in this model, so it only keeps which component shows which page while the page is open.
 */
internal class BackendSpotlightsManager(
  private val project: Project?,
  private val groups: List<ConfigurableGroup>,
  private val remoteSettingsSession: RemoteSettingsSession,
  private val lifetime: Lifetime,
  private val coroutineScope: CoroutineScope,
) {
  private val components = HashMap<Configurable, JComponent>()

  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
    components[configurable] = component
    lifetime.onTermination { components.remove(configurable) }
  }
}
