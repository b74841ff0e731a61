/*
 * Binds one file transmission request to its service, so that calling the object suspends for the
 * received file.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.io.File

@Suppress("ClassName")
private class FrontendFileTransferSimulationLaunchTransferFile(
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest
) {
  /**
   * The operator lets callers write instance() and resend the same stored request on every call.
   */
  suspend operator fun invoke(): File = fileTransmissionService.receiveFileAsyncCancellable(request)
}
