package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rdserver.SplitBackendBundle

/** The host's settings pages a settings session offers: the application's, and the project's when there is one. */
class BackendConfigurablesStorage(private val project: Project?) {
  val configurables: List<Configurable> =
    Configurable.APPLICATION_CONFIGURABLE.extensionList + (project?.let { Configurable.PROJECT_CONFIGURABLE.getExtensions(it) } ?: emptyList())

  private val byId: Map<String, Configurable> = configurables.associateBy { it.configurableId }

  val groupInfos: List<ConfigurableGroupInfo> = listOf(ConfigurableGroupInfo(GROUP_NAME, byId.keys.toList()))

  fun getConfigurable(id: String): Configurable? = byId[id]

  fun getConfigurablesInfos(): List<ConfigurableInfo> = byId.map { (id, configurable) ->
    ConfigurableInfo(id, configurable.getDisplayName(), isTopComponentProvider = configurable.asTopComponentProvider() != null,
                     projectId = project?.rdProjectId)
  }

  companion object {
    val GROUP_NAME: String get() = SplitBackendBundle.message("settings.group.name")
  }
}

/** The id the frontend knows a page by. */
val Configurable.configurableId: String get() = (this as? SearchableConfigurable)?.getId() ?: javaClass.name

/** The page as a provider of a top component, when it is one and has it to show. */
fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? =
  (this as? Configurable.TopComponentProvider)?.takeIf { it.isAvailable() }
