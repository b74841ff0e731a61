// Stands in for the host IDE platform's intentions (not the real thing): an action offered at the caret, its
// customizations, wrappers and priority, the inspection intention, and the hints they hide.
package com.intellij.codeInsight.intention

import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewInfo
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

interface IntentionAction {
  val text: String

  fun invoke(project: Project, editor: Editor?, file: PsiFile)

  fun generatePreview(project: Project, editor: Editor, file: PsiFile): IntentionPreviewInfo = IntentionPreviewInfo.EMPTY
}

interface CustomizableIntentionAction : IntentionAction {
  val isShowIcon: Boolean get() = true
  val isSelectable: Boolean get() = true
  val isShowSubmenu: Boolean get() = true
  val tooltipText: String? get() = null
}

interface IntentionActionDelegate : IntentionAction {
  val delegate: IntentionAction

  companion object {
    /** The action under all wrappers. */
    @JvmStatic
    fun unwrap(action: IntentionAction): IntentionAction = generateSequence(action) { (it as? IntentionActionDelegate)?.delegate }.last()
  }
}

interface PriorityAction : IntentionAction {
  enum class Priority { TOP, HIGH, NORMAL, LOW, BOTTOM }

  val priority: Priority
}
