package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.coroutineScope

/**
 * The command that shows a dialog of the host, named by its second argument, at launch or in the running IDE
 * (see [ShowDialogStarterProcessExternalCommandLine2]).
 */
internal class ShowDialogStarter : ModernApplicationStarter() {
  /** At launch: shows the dialog, then waits for the IDE to have nothing open before it exits. */
  override suspend fun start(args: List<String>) {
    processExternalCommandLine(args, null)
    ShowDialogStarterStart2()()
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    coroutineScope { ShowDialogStarterProcessExternalCommandLine2(args.getOrNull(1), this@ShowDialogStarter)(this) }

  /** Runs the action registered as [actionId], which opens its dialog. */
  fun invokeAction(actionId: String) {
    val action = ActionManager.getInstance().getAction(actionId) ?: return LOG.warn("No action $actionId")
    action.actionPerformed(AnActionEvent.createEvent(DataContext { null }, Presentation(), "ShowDialogStarter", ActionUiKind.TOOLBAR, null))
  }

  private companion object {
    private val LOG = Logger.getInstance(ShowDialogStarter::class.java)
  }
}
