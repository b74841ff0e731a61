package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId

/** The host file a client names by [this] id, or null if there is none. */
fun RdFileId.fromModel(session: ClientAppSession): VirtualFile? = LocalFileSystem.getInstance().findFileByPath(path)
