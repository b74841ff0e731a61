// Stands in for the host IDE platform's copy and paste of elements (not the real thing): its providers act on the
// elements the delegator selects.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import javax.swing.JComponent

open class CopyPasteDelegator(val project: Project, val component: JComponent) {
  open fun getSelectedElements(dataContext: DataContext): Array<out PsiElement> = emptyArray()

  val copyProvider: CopyProvider = object : CopyProvider {}
  val cutProvider: CutProvider = object : CutProvider {}
  val pasteProvider: PasteProvider = object : PasteProvider {}
}
