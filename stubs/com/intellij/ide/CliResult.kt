// Stands in for the host IDE platform (not the real thing).
package com.intellij.ide

/** The outcome of a command line handed to the running IDE: exit code and message. */
class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField
    val OK = CliResult(0, null)
  }

  override fun toString(): String = "$exitCode: $message"
}
