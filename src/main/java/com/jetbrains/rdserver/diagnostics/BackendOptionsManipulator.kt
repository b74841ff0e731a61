package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.VMOptions
import com.intellij.openapi.diagnostic.Logger
import java.nio.file.Files
import java.nio.file.Path

/** Edits the VM options an unattended host starts with. */
internal object BackendOptionsManipulator {
  private val logger = Logger.getInstance(BackendOptionsManipulator::class.java)

  /**
   * The host's launcher reads the user's options file when there is one, else the file bundled with the install.
   * So the bundled file is edited when the user has none and the install's file may be written to.
   */
  fun shouldEditBundledVmOptions(): Boolean = bundledFileToEdit() != null

  /** Sets the host's maximum heap size to [value] megabytes in the options file its launcher reads. */
  fun setXmxValue(value: Int) {
    val file: Path = bundledFileToEdit() ?: VMOptions.getUserOptionsFile()!!
    VMOptions.setOption(file, VMOptions.MemoryKind.HEAP, value)
    logger.info("Set -Xmx${value}m in $file")
  }

  private fun bundledFileToEdit(): Path? {
    val bundled = VMOptions.getPlatformOptionsFile() ?: return null
    val user = VMOptions.getUserOptionsFile()
    return bundled.takeIf { (user == null || !Files.exists(user)) && Files.isWritable(it) }
  }
}
