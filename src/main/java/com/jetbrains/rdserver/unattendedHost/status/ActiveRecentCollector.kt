package com.jetbrains.rdserver.unattendedHost.status

import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.flow.FlowCollector

/** Writes the time of each status renewal into the active file and the recent file. */
class ActiveRecentCollector(private val activeFile: Path, private val recentFile: Path) : FlowCollector<Unit> {
  override suspend fun emit(value: Unit) {
    val now = System.currentTimeMillis().toString()
    Files.writeString(activeFile, now)
    Files.writeString(recentFile, now)
  }
}
