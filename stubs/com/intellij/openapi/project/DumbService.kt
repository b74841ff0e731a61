// Stands in for the host IDE platform's indexing state (not the real thing): no index is built here, so the project is
// never in dumb mode and every action is usable.
package com.intellij.openapi.project

class DumbService private constructor() {
  val isDumb: Boolean get() = false

  fun isUsableInCurrentContext(action: Any): Boolean = !isDumb

  companion object {
    private val instance = DumbService()
    @JvmStatic fun getInstance(project: Project): DumbService = instance
  }
}
