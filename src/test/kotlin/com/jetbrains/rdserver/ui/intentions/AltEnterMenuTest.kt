/*
 * Builds an Alt-Enter menu model for a guest's project session and an editor over an anonymous
 * VirtualFile. The cached intentions hold one entry under errorFixes and a run-inspection
 * intention under intentions. The model ends up prepared with a single item, which has the "Add
 * type" text and the ErrorFix kind. Executing that item by its id reports true and hands the
 * action the PSI file of the editor's file.
 */
package com.jetbrains.rdserver.ui.intentions

import com.jetbrains.testutil.projectSession
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.testutil.guestSession
import com.jetbrains.testutil.testProject
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AltEnterMenuTest {
  @Test
  fun `a guest's Alt-Enter menu lists the fixes it may run, by kind, and runs the one it picks on the editor's file`() {
    val project = testProject("alt enter")
    val guest = guestSession("alt enter guest")
    val session = projectSession(project, guest)
    val file = object : VirtualFile() {
      override val name = "Main.kt"
      override val path = "/alt-enter/Main.kt"
    }
    val editor = EditorImpl(FileDocumentManager.getInstance().getDocument(file).apply { setText("val x = 1") })
    // Set by the action's invoke, so the last assertion shows which file the action ran on.
    var fixedFile: VirtualFile? = null
    val fix = object : IntentionAction {
      override val text = "Add type"
      override fun invoke(project: Project, editor: Editor?, file: PsiFile) {
        fixedFile = file.virtualFile
      }
    }
    // The run-inspection intention must stay out of the guest's menu, which the single() call
    // below depends on.
    val intentions = CachedIntentions(
      errorFixes = setOf(IntentionActionWithTextCaching(fix, emptyList(), 0)),
      intentions = setOf(IntentionActionWithTextCaching(RunInspectionIntention("Unused"), emptyList(), 0)),
    )

    val model = AltEnterMenu(session, editor).createModel(Lifetime.Eternal, intentions)
    val item = model.items.value!!.items.single()
    assertEquals("Add type", item.text.text)
    assertEquals(RdPopupMenuItemKind.ErrorFix, item.kind)
    assertTrue(model.isPrepared.value)

    // The result is read right after handle returns, so it must already be set; unwrap yields the
    // boolean the run reported.
    assertEquals(true, model.executeItem.handle(Lifetime.Eternal, item.id).result.valueOrNull!!.unwrap())
    assertEquals(file, fixedFile)
  }
}
