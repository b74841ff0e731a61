/*
 * Exits the JVM using a DaemonExitCode's integer value.
 */
@file:JvmName("DaemonExitCodeKt")

package com.jetbrains.app.daemon.shared

fun exitProcess(code: DaemonExitCode): Nothing {
  System.exit(code.value)
  // Throwing here satisfies the Nothing return type.
  throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
}
