/*
 * Looks up the FileTransmissionService bound to the given client session; run only wraps that
 * lookup.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService

internal suspend fun getLogsFromBackendTransmissionHost(session: ClientAppSession) = run {
  FileTransmissionService.getInstance(session)
}
