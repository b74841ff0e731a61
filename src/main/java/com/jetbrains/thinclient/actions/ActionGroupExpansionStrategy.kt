package com.jetbrains.thinclient.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.jetbrains.rd.actions.ActionProvider
import java.util.Collections
import java.util.WeakHashMap

/**
 * Tells whether expanding a group goes through the backend: the group is one of the backend's, or holds backend
 * actions (in its subgroups too). The answers are kept until the backend registers more actions.
 */
internal class ActionGroupExpansionStrategy {
  private val delegating = Collections.synchronizedMap(WeakHashMap<ActionGroup, Boolean>())

  fun isDelegating(group: ActionGroup): Boolean =
    delegating[group] ?: computeDelegating(group).also { delegating[group] = it }

  /** The backend has registered actions: a group may hold some of them now. */
  fun afterActionRegistration() {
    delegating.clear()
  }

  private fun computeDelegating(group: ActionGroup): Boolean =
    ActionProvider.getId(group) != null ||
    group.getChildren(null).any { ActionProvider.getId(it) != null || (it is ActionGroup && isDelegating(it)) }
}
