package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import java.io.File
import kotlinx.coroutines.future.await

/** The client's side of the file transfers of its session with the host. */
class ThinClientFileTransmission(private val session: ClientAppSession) {
  /** The file the host sends under [request]; cancelling the caller stops the wait. */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File =
    FileTransmissionService.getInstance(session).receiveFileAsync(request).await()
}
