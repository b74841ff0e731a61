/*
 * Linux details, with a charset read from the JVM default on every access.
 */
package com.jetbrains.app.os

import java.nio.charset.Charset

public data class LinuxInfo(
  val distroInfo: LinuxDistroInfo,
  val glibcVersion: String,
) : AdvancedOsInfo {
  override val systemCharset: Charset
    get() = Charset.defaultCharset()
}
