// Stands in for the host IDE platform's action event (not the real thing).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project
import java.awt.event.InputEvent

open class AnActionEvent(
  val inputEvent: InputEvent?,
  val place: String,
  val project: Project? = null,
  val presentation: Presentation = Presentation(),
  val dataContext: DataContext = DataContext { null },
) {
  companion object {
    /** An event of [place], shown as [uiKind], that updates and runs an action with [presentation]. */
    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation, place: String, uiKind: ActionUiKind, event: InputEvent?): AnActionEvent =
      AnActionEvent(event, place, null, presentation, dataContext)
  }
}
