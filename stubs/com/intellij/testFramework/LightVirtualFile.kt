// Stands in for the host IDE platform (not the real thing).
package com.intellij.testFramework

import com.intellij.openapi.vfs.VirtualFile

/** A file that lives only in memory. */
open class LightVirtualFile(override val name: String, val content: CharSequence = "") : VirtualFile() {
  override val path: String get() = "/" + name
}
