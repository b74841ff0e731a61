// Stands in for the frontend platform's live group (not the real thing).
package com.jetbrains.rd.ui.bindable.views.utils

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

/** A group whose children live on the backend: it holds none here, the backend expands it. */
open class LiveActionGroup(text: String?) : ActionGroup(text) {
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = emptyArray()
}
