/*
 * Redirects memory-setting edits while the host runs unattended: heap changes go to
 * BackendOptionsManipulator, and the options file becomes the platform one when bundled VM options
 * should be edited; every other case uses the inherited behaviour.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.diagnostic.EditMemorySettingsServiceImpl
import com.intellij.diagnostic.VMOptions
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import java.nio.file.Path

internal class BackendEditMemorySettingsService : EditMemorySettingsServiceImpl() {
  override fun getUserOptionsFile(): Path {
    val unattendedHostManager = UnattendedHostManager.getInstance()
    return if (unattendedHostManager.isUnattendedMode && BackendOptionsManipulator.shouldEditBundledVmOptions()) {
      VMOptions.getPlatformOptionsFile()!!
    } else {
      super.getUserOptionsFile()!!
    }
  }

  override fun save(option: VMOptions.MemoryKind, value: Int) {
    val unattendedHostManager = UnattendedHostManager.getInstance()
    // Only the heap size takes the unattended path; other memory kinds are saved by the base class
    // even in unattended mode.
    if (unattendedHostManager.isUnattendedMode && option == VMOptions.MemoryKind.HEAP) {
      BackendOptionsManipulator.setXmxValue(value)
    } else {
      super.save(option, value)
    }
  }
}
