package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

/** Checks the folder the host is installed in before a controller starts it. */
internal object CustomInstallPathHelper {
  fun checkPath() {
    val home = Path.of(PathManager.getHomePath())
    check(Files.isDirectory(home)) { "The host's install folder $home is missing" }
  }
}
