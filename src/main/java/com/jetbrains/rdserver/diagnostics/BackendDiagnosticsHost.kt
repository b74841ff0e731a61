package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import kotlinx.coroutines.future.await
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** The diagnostics of one client session on the host: hands the host's logs to the client and takes the client's. */
internal class BackendDiagnosticsHost private constructor(private val session: ClientAppSession) {
  companion object {
    private val hosts = ConcurrentHashMap<ClientAppSession, BackendDiagnosticsHost>()

    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = hosts.computeIfAbsent(session) {
      Disposer.register(session) { hosts.remove(session) }
      BackendDiagnosticsHost(it)
    }
  }

  @Volatile
  private var clientLogs: FileTransmissionRequest? = null

  /** The client offers to send its logs under [request]. */
  fun offerLog(request: FileTransmissionRequest) {
    clientLogs = request
  }

  /** The client's logs, or null when the client offered none. */
  fun getLog(): ClientLogs? = clientLogs?.let(::ClientLogs)

  /** The client asks for the host's logs. */
  suspend fun getLogsFromBackend(projectId: RdProjectId?): LogFileData? = getLogsFromBackend(projectId, session)
}

/** The logs a client sends under [request]. */
internal class ClientLogs(private val request: FileTransmissionRequest) {
  suspend fun sendClientLogs(sessionName: String, session: ClientAppSession): File? {
    logger.info("Receiving the logs of $sessionName")
    return FileTransmissionService.getInstance(session).receiveFileAsync(request).await()
  }
}
