/*
 * Converts a PermissionModel into statistics data and labels it with the predefined
 * PermissionsMode whose four access settings all match it.
 */
package com.jetbrains.rdserver.permissions.impl

import com.jetbrains.rd.platform.codeWithMe.permissions.PermissionsMode
import com.jetbrains.rd.platform.codeWithMe.statistics.PermissionStatisticsData
import com.jetbrains.rdserver.permissions.PermissionModel

/**
 * Returns the first mode in declaration order that matches all four settings; any other
 * combination is reported as Custom.
 */
private fun PermissionModel.toMode(): PermissionsMode {
  return PermissionsMode.values()
    .find {
      it.fileAccess == fileAccess &&
      it.terminalAccess == terminalAccess &&
      it.runAccess == runAccess &&
      it.toolWindowAccess == toolWindowAccess
    }
    ?:
    // special-case custom mode
    PermissionsMode.Custom
}

fun PermissionModel.toStatisticsData(): PermissionStatisticsData = PermissionStatisticsData(
  toMode(),
  fileAccess = fileAccess,
  terminalAccess = terminalAccess,
  runAccess = runAccess,
  toolWindowAccess = toolWindowAccess
)
