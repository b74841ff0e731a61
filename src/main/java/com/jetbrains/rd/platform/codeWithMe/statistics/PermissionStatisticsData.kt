package com.jetbrains.rd.platform.codeWithMe.statistics

import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode

/** A guest's permissions as the usage statistics report them. */
data class PermissionStatisticsData(
  val mode: PermissionsMode,
  val fileAccess: Boolean,
  val terminalAccess: Boolean,
  val runAccess: Boolean,
  val toolWindowAccess: Boolean,
)
