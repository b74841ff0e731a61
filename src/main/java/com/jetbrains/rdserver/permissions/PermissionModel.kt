package com.jetbrains.rdserver.permissions

/** What a guest may do in the host's project: edit files, use the terminal, run, and use the tool windows. */
data class PermissionModel(
  val fileAccess: Boolean,
  val terminalAccess: Boolean,
  val runAccess: Boolean,
  val toolWindowAccess: Boolean,
) {
  companion object {
    val READ_ONLY = PermissionModel(fileAccess = false, terminalAccess = false, runAccess = false, toolWindowAccess = false)
    val EDIT_FILES = PermissionModel(fileAccess = true, terminalAccess = false, runAccess = false, toolWindowAccess = false)
    val FULL_ACCESS = PermissionModel(fileAccess = true, terminalAccess = true, runAccess = true, toolWindowAccess = true)
  }
}
