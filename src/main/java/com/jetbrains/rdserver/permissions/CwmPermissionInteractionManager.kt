package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.reactive.Property

/** What a guest asks of the host in one project: the permission it requested last, until the host answers. */
class CwmPermissionInteractionManager {
  val requestedPermission = Property<PermissionModel?>(null)

  fun requestPermissionChange(permission: PermissionModel) {
    requestedPermission.set(permission)
  }

  companion object {
    fun getInstance(session: ClientProjectSession): CwmPermissionInteractionManager =
      session.getService(CwmPermissionInteractionManager::class.java)!!
  }
}
