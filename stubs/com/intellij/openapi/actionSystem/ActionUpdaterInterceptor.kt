// Stands in for the host IDE platform's action updater interception (not the real thing): an application service the
// action updater hands each step to; by default each step does what the updater would do itself ([original]).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.actionSystem.impl.PresentationFactory
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.project.Project

interface ActionUpdaterInterceptor {
  /** Whether the group may be shown at once from cached presentations, before its update ends. */
  fun allowsFastUpdate(project: Project?, group: ActionGroup, place: String): Boolean = true

  /** Whether plain groups are to be expanded again on every update. */
  fun treatDefaultActionGroupAsDynamic(): Boolean = false

  suspend fun expandActionGroup(group: ActionGroup,
                                context: DataContext,
                                place: String,
                                uiKind: ActionUiKind,
                                presentationFactory: PresentationFactory,
                                updateSession: SuspendingUpdateSession,
                                original: suspend () -> List<AnAction>): List<AnAction> = original()

  suspend fun updateAction(action: AnAction, event: AnActionEvent, original: suspend () -> Boolean?): Boolean? = original()

  suspend fun getGroupChildren(group: ActionGroup, event: AnActionEvent, original: suspend () -> Array<AnAction>): Array<AnAction> =
    original()

  suspend fun <R : Any> runUpdateSessionForInputEvent(actions: List<AnAction>,
                                                      context: DataContext,
                                                      place: String,
                                                      updateSession: SuspendingUpdateSession,
                                                      original: suspend (List<AnAction>) -> R?): R? = original(actions)
}
