// Stands in for the backend platform's file transfer between host and client (not the real thing): both sides run in
// this JVM, so a file sent under a request is handed to whoever waits for that request.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** Sends files to the other side of one client session. */
class FileTransmissionService private constructor() {
  companion object {
    private val services = ConcurrentHashMap<ClientAppSession, FileTransmissionService>()

    fun getInstance(session: ClientAppSession): FileTransmissionService = services.computeIfAbsent(session) { FileTransmissionService() }
  }

  private val transfers = ConcurrentHashMap<FileTransmissionRequest, CompletableFuture<File>>()

  private fun transfer(request: FileTransmissionRequest) = transfers.computeIfAbsent(request) { CompletableFuture() }

  /** Sends a copy of [file] under [request]; completes once it is delivered. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<File> {
    val copy = Files.createTempFile(request.name, null).toFile()
    file.copyTo(copy, overwrite = true)
    return transfer(request).also { it.complete(copy) }
  }

  /** The file the other side sends under [request]. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File> = transfer(request)
}

/** The logs of a client could not be had. */
class LogTransmissionException(message: String?) : Exception(message)

/** Deletes [path] and, when it is a folder, all it holds. */
fun deleteTempDirectory(path: Path) {
  path.toFile().deleteRecursively()
}
