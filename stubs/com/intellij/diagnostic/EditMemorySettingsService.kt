// Stands in for the host IDE platform's memory settings service (not the real thing): the service the
// memory settings dialog saves through, and its default that writes into the user's options file.
package com.intellij.diagnostic

import java.nio.file.Path

interface EditMemorySettingsService {
  /** The options file the memory settings are saved to. */
  fun getUserOptionsFile(): Path?

  fun save(option: VMOptions.MemoryKind, value: Int)
}

open class EditMemorySettingsServiceImpl : EditMemorySettingsService {
  override fun getUserOptionsFile(): Path? = VMOptions.getUserOptionsFile()

  override fun save(option: VMOptions.MemoryKind, value: Int) {
    VMOptions.setOption(getUserOptionsFile()!!, option, value)
  }
}
