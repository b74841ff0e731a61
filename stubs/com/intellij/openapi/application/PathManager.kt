// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  /** The log folder: the idea.log.path property, else log/ in the user's home folder for the IDE. */
  @JvmStatic
  fun getLogDir(): Path = Path.of(System.getProperty("idea.log.path") ?: (System.getProperty("user.home") + "/.ide/log"))

  /** The IDE's install folder: the idea.home.path property, else the working folder. */
  @JvmStatic
  fun getHomePath(): String = System.getProperty("idea.home.path") ?: Path.of("").toAbsolutePath().toString()

  /** The config folder: the idea.config.path property, else config/ in the user's home folder for the IDE. */
  @JvmStatic
  fun getConfigDir(): Path = Path.of(System.getProperty("idea.config.path") ?: (System.getProperty("user.home") + "/.ide/config"))

  @JvmStatic
  fun getLogPath(): String = getLogDir().toString()

  /** The system folder (caches, state of the running IDE): the idea.system.path property, else system/ in the user's home folder for the IDE. */
  @JvmStatic
  fun getSystemDir(): Path = Path.of(System.getProperty("idea.system.path") ?: (System.getProperty("user.home") + "/.ide/system"))
}
