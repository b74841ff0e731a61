// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** A view that can show and select a file ("Select In..."). */
interface SelectInTarget {
  fun canSelect(context: SelectInContext): Boolean
  fun selectIn(context: SelectInContext, requestFocus: Boolean)
}

/** The file to select and its project. */
interface SelectInContext {
  val project: Project
  val virtualFile: VirtualFile
}
