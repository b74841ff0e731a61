// Stands in for the host IDE platform (not the real thing).
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Path
import java.util.zip.ZipInputStream
import kotlin.io.path.inputStream

/** Copies every entry of the zip at [zip] into this archive, named below [prefix]. */
fun Compressor.Zip.addAllFromZip(zip: Path, prefix: String) {
  ZipInputStream(zip.inputStream()).use { input ->
    generateSequence { input.nextEntry }.filterNot { it.isDirectory }.forEach { addFile("$prefix/${it.name}", input) }
  }
}
