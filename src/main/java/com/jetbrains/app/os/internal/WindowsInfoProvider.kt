/*
 * Chooses the charset for the Windows ANSI code page. It maps code page 65001 to UTF-8 and
 * otherwise tries known charset name prefixes joined to the code page number. If none of those
 * names resolves, it falls back to the JVM default charset.
 */
package com.jetbrains.app.os.internal

import com.jetbrains.app.logger.Logger
import com.jetbrains.app.logger.info
import com.jetbrains.app.logger.tag
import com.jetbrains.app.os.WindowsInfo
import com.sun.jna.Native
import com.sun.jna.win32.StdCallLibrary
import com.sun.jna.win32.W32APIOptions

import java.nio.charset.Charset

internal object WindowsInfoProvider {
  private val LOG = Logger.tag("WindowsInfoProvider")

  fun getWindowsInfo(): WindowsInfo {
    return WindowsInfo(
      systemCharset = getSystemCharset(),
    )
  }

  private fun getSystemCharset(): Charset {
    val acp = Win32Nls.INSTANCE.GetACP()
    if (acp == 65001) {
      return Charsets.UTF_8
    }

    // For example, ACP 1252 tries "windows-1252" first, and the first name that Charset.forName
    // accepts is returned.
    for (prefix in arrayOf("windows-", "x-windows-", "x-mswin-", "IBM", "x-IBM")) {
      try {
        val charset = Charset.forName(prefix + acp)
        LOG.info("Using charset $charset for ACP $acp")
        return charset
      }
      catch (e: Exception) {
        // ignore
      }
    }
    return Charset.defaultCharset()
  }

  private interface Win32Nls : StdCallLibrary {
    fun GetACP(): Int

    companion object {
      /**
       * If loading yields null, a stub returning 0 is used, and that 0 then goes through the same
       * name lookup.
       */
      val INSTANCE: Win32Nls = Native.load("Kernel32", Win32Nls::class.java, W32APIOptions.UNICODE_OPTIONS)
                               ?: object : Win32Nls {
                                 override fun GetACP(): Int = 0
                               }
    }
  }

}
