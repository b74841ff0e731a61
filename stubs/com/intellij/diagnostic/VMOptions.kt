// Stands in for the host IDE platform's VM options access (not the real thing): the user's options file
// in the config folder, the install's own one in its bin folder, and writing a memory option (-Xmx style) into one.
package com.intellij.diagnostic

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

object VMOptions {
  private const val FILE_NAME = "ide.vmoptions"

  /** A memory size the JVM takes as an option with a value in megabytes. */
  enum class MemoryKind(val optionName: String) {
    HEAP("-Xmx"), MIN_HEAP("-Xms"), CODE_CACHE("-XX:ReservedCodeCacheSize=")
  }

  /** The user's options file in the config folder (it may not exist yet). */
  @JvmStatic
  fun getUserOptionsFile(): Path? = PathManager.getConfigDir().resolve(FILE_NAME)

  /** The options file the install comes with, or null when it has none. */
  @JvmStatic
  fun getPlatformOptionsFile(): Path? = Path.of(PathManager.getHomePath(), "bin", FILE_NAME).takeIf { Files.isRegularFile(it) }

  /** Sets [kind] to [value] megabytes in [file]: replaces its line or adds one; creates the file if needed. */
  @JvmStatic
  fun setOption(file: Path, kind: MemoryKind, value: Int) {
    val lines = if (Files.exists(file)) Files.readAllLines(file) else emptyList()
    val line = "${kind.optionName}${value}m"
    val updated = if (lines.any { it.trim().startsWith(kind.optionName) }) {
      lines.map { if (it.trim().startsWith(kind.optionName)) line else it }
    } else {
      lines + line
    }
    Files.createDirectories(file.toAbsolutePath().parent)
    Files.write(file, updated)
  }
}
