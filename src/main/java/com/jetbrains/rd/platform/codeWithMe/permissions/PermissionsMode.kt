package com.jetbrains.rd.platform.codeWithMe.permissions

/** The named sets of a guest's permissions, and the custom mode for any other set. */
enum class PermissionsMode(
  val fileAccess: Boolean,
  val terminalAccess: Boolean,
  val runAccess: Boolean,
  val toolWindowAccess: Boolean,
) {
  ReadOnly(false, false, false, false),
  EditFiles(true, false, false, false),
  FullAccess(true, true, true, true),
  Custom(false, false, false, false),
}
