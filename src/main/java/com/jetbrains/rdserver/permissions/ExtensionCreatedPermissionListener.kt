/*
 * Maps a permission level requested by a client extension to a PermissionModel and asks each
 * project session to change to that permission.
 */
package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.codeWithMe.model.PermissionsLevelModel

private class ExtensionCreatedPermissionListener(private val session: ClientAppSession) : (PermissionsLevelModel) -> Unit {
  override fun invoke(it: PermissionsLevelModel) {
    // The when is used as an expression, so it must cover every level and needs no fallback.
    val permission = when (it) {
      PermissionsLevelModel.FULL_ACCESS -> PermissionModel.FULL_ACCESS
      PermissionsLevelModel.EDIT_FILES -> PermissionModel.EDIT_FILES
    }
    session.projectSessions.forEach { projectSession -> CwmPermissionInteractionManager.getInstance(projectSession).requestPermissionChange(permission) }
  }
}
