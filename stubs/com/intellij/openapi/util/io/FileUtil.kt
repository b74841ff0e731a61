// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  /** A new empty file in the system's temp folder. */
  @JvmStatic
  fun createTempFile(prefix: String, suffix: String?, deleteOnExit: Boolean): File =
    File.createTempFile(prefix.padEnd(3, '_'), suffix).also { if (deleteOnExit) it.deleteOnExit() }

  /** [name] with every character a file name may not hold replaced by '_'. */
  @JvmStatic
  fun sanitizeFileName(name: String): String = name.replace(Regex("[^A-Za-z0-9._ -]"), "_")
}
