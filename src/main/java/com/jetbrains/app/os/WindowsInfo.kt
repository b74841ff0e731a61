/*
 * Windows variant that carries a charset fixed when the instance is created.
 */
package com.jetbrains.app.os

import java.nio.charset.Charset

public data class WindowsInfo(
  public override val systemCharset: Charset,
) : AdvancedOsInfo
