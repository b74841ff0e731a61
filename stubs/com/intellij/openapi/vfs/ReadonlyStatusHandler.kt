// Stands in for the host IDE platform's read-only status handler (not the real thing): it clears the files' read-only flag.
package com.intellij.openapi.vfs

import com.intellij.openapi.project.Project
import java.io.File

class ReadonlyStatusHandler {
  /** Makes [files] writable; true if all of them are. */
  fun ensureFilesWritable(files: Collection<VirtualFile>): Boolean = files.all { File(it.path).setWritable(true) }

  companion object {
    private val instance = ReadonlyStatusHandler()

    @JvmStatic
    fun getInstance(project: Project): ReadonlyStatusHandler = instance
  }
}
