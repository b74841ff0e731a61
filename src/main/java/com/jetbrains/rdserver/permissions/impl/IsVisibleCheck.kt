/*
 * Binds a project session and a file into a function that tests whether a given
 * PermissionVisibility reports that file as visible.
 */
package com.jetbrains.rdserver.permissions.impl

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.vfs.VirtualFile

private class IsVisibleCheck(private val session: ClientProjectSession,
                             private val virtualFile: VirtualFile) : (PermissionVisibility) -> Boolean {
  override fun invoke(it: PermissionVisibility): Boolean {
    return it.isVisible(session, virtualFile)
  }
}
