// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.nio.file.Path
import kotlin.io.path.exists
import kotlin.io.path.readText
import kotlin.io.path.writeText

/** Reads and writes the JSON files holding session fingerprints (a JSON list of {"fingerprint": ...}). */
class FingerprintJsonManager {
  companion object {
    const val SESSIONS_JSON = "sessions.json"
    private val serializer = ListSerializer(Fingerprint.serializer())
  }

  val projectFingerprintFilePath: Path get() = PathManager.getLogDir().resolve(SESSIONS_JSON)

  /** The fingerprints in [path]; a missing file gives none, and is created empty when [create] is set. */
  fun getFingerprints(path: Path, create: Boolean): List<Fingerprint> {
    if (!path.exists()) {
      if (create) path.writeText(Json.encodeToString(serializer, emptyList()))
      return emptyList()
    }
    return Json.decodeFromString(serializer, path.readText())
  }
}
