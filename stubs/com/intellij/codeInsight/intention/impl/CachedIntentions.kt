// Stands in for the host IDE platform's intentions at the caret (not the real thing): the fixes and intentions by
// kind, all of them in that order, and their icons; and the handler that runs one.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Iconable
import com.intellij.psi.PsiFile
import javax.swing.Icon

class CachedIntentions(
  val errorFixes: Set<IntentionActionWithTextCaching> = emptySet(),
  val inspectionFixes: Set<IntentionActionWithTextCaching> = emptySet(),
  val intentions: Set<IntentionActionWithTextCaching> = emptySet(),
  val gutters: Set<IntentionActionWithTextCaching> = emptySet(),
  val notifications: Set<IntentionActionWithTextCaching> = emptySet(),
) {
  val allActions: List<IntentionActionWithTextCaching> get() = (errorFixes + inspectionFixes + intentions + gutters + notifications).toList()

  fun getIcon(value: IntentionActionWithTextCaching): Icon? = (value.action as? Iconable)?.getIcon(0)
}

object ShowIntentionActionsHandler {
  /** Runs [action] on [file] in [editor]; true when it ran. */
  @JvmStatic
  fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, text: String): Boolean {
    action.invoke(file.project, editor, file)
    return true
  }
}
