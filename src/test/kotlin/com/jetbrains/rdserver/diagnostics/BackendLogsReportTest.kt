/*
 * Checks that a client can fetch the host's logs as a zip. A log file is written to a temp folder
 * and the log path property is pointed at that folder. A controller session is then registered and
 * the diagnostics host packs the logs. The file transmission service hands the packed file back by
 * the name and uuid the diagnostics host returned.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.testutil.controllerSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile
import kotlin.io.path.writeText

class BackendLogsReportTest {
  @Test
  fun `the host's logs are collected into a zip sent to the client that asks`(@TempDir logs: Path) {
    logs.resolve("idea.log").writeText("host started")
    // Set before the session and the diagnostics host exist, and cleared in finally, so later
    // tests see no leftover log path.
    System.setProperty("idea.log.path", logs.toString())
    val session = controllerSession("Host")
    ClientSessionsManager.registerAppSession(session)
    try {
      // Null is passed as the only argument; the !! fails the test if nothing was sent.
      val sent = runBlocking { BackendDiagnosticsHost.getInstance(session).getLogsFromBackend(null) }!!
      val zip = FileTransmissionService.getInstance(session).receiveFileAsync(FileTransmissionRequest(sent.name, sent.uuid)).get(10, TimeUnit.SECONDS)
      ZipFile(zip).use { file ->
        val entry = file.entries().toList().single { it.name.endsWith("/idea.log") }
        assertEquals("host started", file.getInputStream(entry).reader().readText())
      }
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
      System.clearProperty("idea.log.path")
    }
  }
}
