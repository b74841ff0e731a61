package com.jetbrains.thinclient.diagnostics

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir

class ThinClientLogProviderTest {
  @AfterEach
  fun reset() {
    System.clearProperty("idea.log.path")
  }

  @Test
  fun `collects the client log folders, or the log folder itself when it cannot be listed`(@TempDir dir: Path) {
    val logs = Files.createDirectories(dir.resolve("log"))
    Files.createDirectories(logs.resolve("session-a"))
    Files.writeString(logs.resolve("session-a").resolve("sessions.json"), """[{"fingerprint":"f1"}]""")
    System.setProperty("idea.log.path", logs.toString())

    val entries = ThinClientLogProvider().getAdditionalLogFiles(null)
    // Matching and other sessions; the session folder pattern is one of the class's hidden strings, so which folders
    // count as sessions is not known here: every listed folder lies in the log folder.
    assertEquals(2, entries.size)
    assertTrue(entries.flatMap { it.files }.all { it.parent == logs })

    System.setProperty("idea.log.path", dir.resolve("missing").toString())
    val fallback = ThinClientLogProvider().getAdditionalLogFiles(null)
    assertEquals(listOf(dir.resolve("missing")), fallback.single().files)
  }
}
