// Stands in for the host IDE platform's mod commands (not the real thing): what an intention does, as data, and its
// executor (an application service).
package com.intellij.modcommand

import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

/** Where a command runs: the project and the file. */
class ActionContext(val project: Project, val file: VirtualFile?)

sealed interface ModCommand {
  companion object {
    /** A command that tells the user [message] as an error. */
    @JvmStatic fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)
  }
}

class ModNothing : ModCommand
class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}
class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}
class ModUpdateFileText(val file: VirtualFile, val oldText: String, val newText: String) : ModCommand
class ModCreateFile(val file: VirtualFile, val text: String) : ModCommand
class ModDeleteFile(val file: VirtualFile) : ModCommand
class ModNavigate(val file: VirtualFile, val caret: Int) : ModCommand
class ModHighlight(val file: VirtualFile, val ranges: List<IntRange>) : ModCommand
class ModCopyToClipboard(val content: String) : ModCommand
class ModOpenUrl(val url: String) : ModCommand
class ModStartRename(val file: VirtualFile, val offset: Int) : ModCommand
class ModStartTemplate(val file: VirtualFile, val text: String) : ModCommand
class ModUpdateReferences(val file: VirtualFile, val oldText: String) : ModCommand
class ModUpdateSystemOptions(val options: Map<String, Any?>) : ModCommand
class ModChooseAction(val title: String, val actions: List<ModCommand>) : ModCommand
class ModChooseMember(val title: String, val elements: List<Any>) : ModCommand
class ModShowConflicts(val conflicts: Map<Any, List<String>>) : ModCommand

interface ModCommandExecutor {
  /** How a command run in batch ended: [errorMessage] when it told of an error. */
  class BatchExecutionResult(val errorMessage: String?)

  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)

  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  companion object {
    @JvmStatic fun getInstance(): ModCommandExecutor = service()
  }
}
