/*
 * macOS singleton whose charset is the JVM default, read on each access.
 */
package com.jetbrains.app.os

import java.nio.charset.Charset

public data object MacInfo : AdvancedOsInfo {
  override val systemCharset: Charset
    get() = Charset.defaultCharset()
}
