// Stands in for the host IDE platform's toolbar click statistics (not the real thing): no usage statistics are collected here.
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent

object ToolbarClicksCollector {
  @JvmStatic
  fun record(action: AnAction, place: String, event: InputEvent, dataContext: DataContext) {}
}
