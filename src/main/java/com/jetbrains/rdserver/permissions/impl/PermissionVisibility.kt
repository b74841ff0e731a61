package com.jetbrains.rdserver.permissions.impl

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.vfs.VirtualFile

/** Decides whether a guest of a project session may see a file. */
interface PermissionVisibility {
  fun isVisible(session: ClientProjectSession, file: VirtualFile): Boolean
}
