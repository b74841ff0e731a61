// Stands in for the host IDE platform (not the real thing).
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** The IDE's own starter: run when no other command is given; it opens what its command line names. */
open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    Logger.getInstance(IdeStarter::class.java).info("IDE started with $args")
    val app = ApplicationManager.getApplication()
    coroutineScope { openProjectIfNeeded(args, app, this, app.messageBus.syncPublisher(AppLifecycleListener.TOPIC)) }
  }

  /** Opens the project or link that [args] name, telling [publisher] of the app's frame; here the IDE opens none itself. */
  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope, publisher: AppLifecycleListener) {}
}
