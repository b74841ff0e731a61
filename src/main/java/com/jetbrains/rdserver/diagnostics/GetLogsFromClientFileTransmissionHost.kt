/*
 * Returns the FileTransmissionService for the given client session, the same lookup
 * getLogsFromBackendTransmissionHost performs.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService

internal suspend fun getLogsFromClientFileTransmissionHost(session: ClientAppSession) =
  FileTransmissionService.getInstance(session)
