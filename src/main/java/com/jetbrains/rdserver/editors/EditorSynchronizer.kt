package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.concurrent.ConcurrentHashMap

/** Binds a host editor to the text control a client shows it in. */
class EditorSynchronizer(val editor: Editor, val textControlId: TextControlId?)

/** The editors shown to one client, by their text control. */
class BackendEditorHost {
  private val synchronizers = ConcurrentHashMap<TextControlId, EditorSynchronizer>()

  fun addSynchronizer(synchronizer: EditorSynchronizer) {
    val id = synchronizer.textControlId ?: return
    synchronizers[id] = synchronizer
    editorSynchronizers[synchronizer.editor] = synchronizer
  }

  fun tryGetSynchronizer(id: TextControlId): EditorSynchronizer? = synchronizers[id]

  companion object {
    private val editorSynchronizers = ConcurrentHashMap<Editor, EditorSynchronizer>()

    fun getInstance(session: ClientAppSession): BackendEditorHost = session.getService(BackendEditorHost::class.java)!!

    /** The synchronizer of [editor] for whichever client it is shown to. */
    fun getSynchronizer(editor: Editor): EditorSynchronizer? = editorSynchronizers[editor]
  }
}
