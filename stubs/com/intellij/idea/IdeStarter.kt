// Stands in for the host IDE platform (not the real thing).
package com.intellij.idea

import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.diagnostic.Logger

/** The IDE's own starter: run when no other command is given; here it only records that the IDE started. */
open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    Logger.getInstance(IdeStarter::class.java).info("IDE started with $args")
  }
}
