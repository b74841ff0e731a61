package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.ProperTextRange
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap

/** What the host knows of a client's editor: the part of the document it shows. */
class RemoteEditorData {
  val visibleRange = Property<ProperTextRange?>(null)
}

/** Binds a host editor to the text control a client shows it in. */
class EditorSynchronizer(val editor: Editor, val textControlId: TextControlId?) {
  val remoteEditorData = RemoteEditorData()
}

/** What the host knows of the client's editor [editor] stands for, or null if no client shows it. */
fun getRemoteEditorData(editor: Editor): RemoteEditorData? = BackendEditorHost.getSynchronizer(editor)?.remoteEditorData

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
