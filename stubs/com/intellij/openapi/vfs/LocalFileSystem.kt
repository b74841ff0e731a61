// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.vfs

import java.io.File

/** The files of this machine. */
class LocalFileSystem private constructor() {
  fun findFileByPath(path: String): VirtualFile? = File(path).takeIf { it.exists() }?.let(::LocalFile)

  private class LocalFile(private val file: File) : VirtualFile() {
    override val name: String get() = file.name
    override val path: String get() = file.path
    override fun equals(other: Any?) = other is LocalFile && other.file == file
    override fun hashCode() = file.hashCode()
  }

  companion object {
    private val instance = LocalFileSystem()

    @JvmStatic fun getInstance(): LocalFileSystem = instance
  }
}
