// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdProjectId

/** What the host tells of one of its settings pages. */
data class ConfigurableInfo(
  val id: String,
  val displayName: String,
  val description: String? = null,
  val parentId: String? = null,
  val children: List<ConfigurableChildBase>? = null,
  val isTopComponentProvider: Boolean = false,
  val weight: Int = 0,
  val projectId: RdProjectId? = null,
)
