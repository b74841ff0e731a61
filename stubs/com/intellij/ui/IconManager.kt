// Stands in for the host IDE platform (not the real thing).
package com.intellij.ui

/** The IDE's icon loader: icons load only once it is activated. */
object IconManager {
  @Volatile
  var isActive = false
    private set

  @JvmStatic
  fun activate(@Suppress("UNUSED_PARAMETER") impl: Any?) {
    isActive = true
  }
}
