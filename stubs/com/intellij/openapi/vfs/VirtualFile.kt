// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.vfs

abstract class VirtualFile {
  abstract val name: String
  abstract val path: String
  override fun toString(): String = javaClass.simpleName + ": " + path
}
