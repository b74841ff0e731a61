/*
 * Makes the files reported by a client extension writable in every project of the session, but
 * only when the client has file write access.
 */
package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.ReadonlyStatusHandler
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.fromModel

private class ExtensionCreatedFileListener(private val session: ClientAppSession) : (List<RdFileId>) -> Unit {
  override fun invoke(fileIds: List<RdFileId>) {
    if (ClientPermissionManager.getInstance(session).hasFileWriteAccess().not()) return
    // File ids that don't resolve to a file in this session are dropped.
    val files = fileIds.mapNotNull { it.fromModel(session) }
    if (files.isEmpty()) return
    for (projectSession in session.projectSessions) {
      ReadonlyStatusHandler.getInstance(projectSession.project).ensureFilesWritable(files)
    }
  }
}
