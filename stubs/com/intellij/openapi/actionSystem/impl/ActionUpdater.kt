// Stands in for the host IDE platform's action updater (not the real thing): expands a group for a menu, popup or
// toolbar, handing each step to the application's ActionUpdaterInterceptor.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.ActionUpdaterInterceptor
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

class ActionUpdater(private val presentationFactory: PresentationFactory,
                    private val context: DataContext,
                    private val place: String,
                    private val uiKind: ActionUiKind,
                    private val project: Project? = null) : SuspendingUpdateSession {
  /** The actions [group] shows here: the interceptor's expansion; by default its children left visible by their update. */
  suspend fun expandActionGroup(group: ActionGroup): List<AnAction> {
    val interceptor = service<ActionUpdaterInterceptor>()
    return interceptor.expandActionGroup(group, context, place, uiKind, presentationFactory, this) {
      val groupEvent = AnActionEvent(null, place, project, presentationFactory.getPresentation(group))
      interceptor.getGroupChildren(group, groupEvent) { group.getChildren(groupEvent) }.filter { child ->
        val event = AnActionEvent(null, place, project, presentationFactory.getPresentation(child))
        interceptor.updateAction(child, event) { child.update(event); true }
        event.presentation.isVisible
      }
    }
  }
}
