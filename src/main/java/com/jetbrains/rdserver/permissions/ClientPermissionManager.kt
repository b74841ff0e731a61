package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession

/** The permission one client has in the host's session; a guest starts read-only, the host has full access. */
class ClientPermissionManager(private val session: ClientAppSession) {
  @Volatile
  var permission: PermissionModel = if (session.isLocal) PermissionModel.FULL_ACCESS else PermissionModel.READ_ONLY

  fun hasFileWriteAccess(): Boolean = permission.fileAccess

  companion object {
    fun getInstance(session: ClientAppSession): ClientPermissionManager = session.getService(ClientPermissionManager::class.java)!!

    fun getInstance(session: ClientProjectSession): ClientPermissionManager = getInstance(session.appSession)
  }
}
