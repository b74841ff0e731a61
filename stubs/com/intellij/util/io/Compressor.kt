// Stands in for the host IDE platform (not the real thing).
package com.intellij.util.io

import java.io.Closeable
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Writes an archive. */
abstract class Compressor : Closeable {
  /** A zip archive written to [stream]. */
  class Zip(stream: OutputStream) : Compressor() {
    private val out = ZipOutputStream(stream)

    override fun addFile(entryName: String, content: InputStream) {
      out.putNextEntry(ZipEntry(entryName))
      content.copyTo(out)
      out.closeEntry()
    }

    override fun close() = out.close()
  }

  abstract fun addFile(entryName: String, content: InputStream)

  /** Adds every file under [directory], named below [prefix]. */
  fun addDirectory(prefix: String, directory: File) {
    directory.walkTopDown().filter { it.isFile }.forEach { file ->
      file.inputStream().use { addFile("$prefix/${file.relativeTo(directory).invariantSeparatorsPath}", it) }
    }
  }
}
