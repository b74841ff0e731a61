// Stands in for the host IDE platform's view of where new files go (not the real thing).
package com.intellij.ide

import com.intellij.psi.PsiDirectory

interface IdeView {
  fun getDirectories(): Array<PsiDirectory>
  fun getOrChooseDirectory(): PsiDirectory? = getDirectories().firstOrNull()
}
