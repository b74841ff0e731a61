// Stands in for the host IDE platform (not the real thing).
package com.intellij.util

/** Restarts the IDE with the arguments it was started with. */
object Restarter {
  @Volatile
  var mainAppArgs: List<String> = emptyList()
    private set

  /** The arguments a restart passes to the IDE. */
  @JvmStatic
  fun setMainAppArgs(args: List<String>) {
    mainAppArgs = args.toList()
  }
}
