// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

/** Adds files to the logs a user collects for a report. */
interface LogProvider {
  data class LogsEntry(val entryName: String, val files: List<Path>)

  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>
}
