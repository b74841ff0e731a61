/*
 * Rebuilds a status bar for an action's data context from a model that holds only an optional file
 * editor id. It resolves that id through the session's backend editor host each time data is read.
 */
package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.actions.ActionTimestampKey
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost

class StatusBarTimestamp(
  private val session: ClientProjectSession,
  fileEditorId: RdFileEditorId?
) : ActionTimestamp<StatusBarTimestampModel>(NAME, StatusBarTimestampModel(fileEditorId)) {
  override val data: StatusBar?
    get() {
      // A null id skips the lookup, so the status bar is still built, just with a null editor.
      val editor: FileEditor? = model.fileEditorId?.let { id ->
        BackendFileEditorHost.getInstance(session).getEditor(id)
      }
      // The getter never returns null, even though the property type allows it.
      return BackendMockStatusBar(session.project, editor)
    }

  companion object {
    /**
     * The key reuses the name of the platform STATUS_BAR data key.
     */
    val NAME: ActionTimestampKey<StatusBarTimestamp, StatusBarTimestampModel> =
      ActionTimestampKey(PlatformDataKeys.STATUS_BAR.name)
  }
}
