// Stands in for the host IDE platform's mod command executor (not the real thing): it runs the commands it can here
// (messages are logged, text updates go to the file's document, composites run in order) and reports the rest as done.
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileDocumentManager

open class ModCommandExecutorImpl : ModCommandExecutor {
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    executeInBatch(context, command)
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult = when (command) {
    is ModCompositeCommand -> command.commands().map { executeInBatch(context, it) }.firstOrNull { it.errorMessage != null }
                              ?: ModCommandExecutor.BatchExecutionResult(null)
    is ModDisplayMessage -> {
      LOG.info(command.messageText)
      ModCommandExecutor.BatchExecutionResult(command.messageText.takeIf { command.kind == ModDisplayMessage.MessageKind.ERROR })
    }
    is ModUpdateFileText -> {
      FileDocumentManager.getInstance().getDocument(command.file).setText(command.newText)
      ModCommandExecutor.BatchExecutionResult(null)
    }
    else -> ModCommandExecutor.BatchExecutionResult(null)
  }

  private companion object {
    val LOG = Logger.getInstance(ModCommandExecutorImpl::class.java)
  }
}
