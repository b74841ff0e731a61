// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.fileEditor

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.testFramework.LightVirtualFile
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.document.BackendDocumentHost
import com.jetbrains.rdserver.document.DocumentSynchronizer
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.EditorSynchronizer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The open editors of a project, kept per client ([ClientId.current]): each client has its own open files and
 * selected editor. Listeners hear openings and selection changes under the id of the client that made them. An editor
 * opened for a remote client has its document and itself synchronized with that client (its document host and editor host).
 */
class FileEditorManager private constructor(private val project: Project) {
  private class ClientEditors {
    val open = LinkedHashMap<VirtualFile, FileEditorWithProvider>()
    var selected: FileEditor? = null
  }

  private class TextEditorImpl(override val file: VirtualFile, override val editor: EditorImpl) : TextEditor {
    override fun toString(): String = "TextEditor(" + file.name + ")"
  }

  private object TextEditorProvider : FileEditorProvider {
    override val editorTypeId: String get() = "text-editor"
    override fun createEditor(project: Project, file: VirtualFile): FileEditor =
      TextEditorImpl(file, EditorImpl(FileDocumentManager.getInstance().getDocument(file)).also { ClientEditorManager.assign(it, ClientId.current); synchronize(it, file) })

    private fun synchronize(editor: EditorImpl, file: VirtualFile) {
      val session = ClientSessionsManager.getAppSession(ClientId.current) ?: return
      val documentId = RdDocumentId(file.path, file !is LightVirtualFile)
      (session.getService(BackendDocumentHost::class.java) ?: return).addSynchronizer(DocumentSynchronizer(editor.document, documentId))
      session.getService(BackendEditorHost::class.java)?.addSynchronizer(EditorSynchronizer(editor, TextControlId(session.clientId.value + ":" + file.path, documentId)))
    }
  }

  private val clients = ConcurrentHashMap<ClientId, ClientEditors>()
  private val listeners = CopyOnWriteArrayList<FileEditorManagerListener>()
  private val openedSyncListeners = CopyOnWriteArrayList<FileOpenedSyncListener>()

  private val current: ClientEditors get() = clients.computeIfAbsent(ClientId.current) { ClientEditors() }

  val selectedEditor: FileEditor? get() = current.selected
  val selectedTextEditor: Editor? get() = (current.selected as? TextEditor)?.editor
  val openFiles: List<VirtualFile> get() = current.open.keys.toList()

  fun openFile(file: VirtualFile, focusEditor: Boolean): List<FileEditor> {
    val editors = current
    var opened = editors.open[file]
    if (opened == null) {
      // Any file, whatever its type, gets only a text editor here, while the platform opens one
      // editor for each provider that accepts the file, such as an image viewer beside or instead
      // of the text editor.
      opened = FileEditorWithProvider(TextEditorProvider.createEditor(project, file), TextEditorProvider)
      editors.open[file] = opened
      openedSyncListeners.forEach { it.fileOpenedSync(this, file, listOf(opened)) }
    }
    if (focusEditor || editors.selected == null) select(editors, opened.fileEditor)
    return listOf(opened.fileEditor)
  }

  fun closeFile(file: VirtualFile) {
    val editors = current
    // Closing a file here tells no listener, while the platform's file editor manager listeners
    // also hear fileClosed for the closed file.
    val closed = editors.open.remove(file) ?: return
    if (editors.selected === closed.fileEditor) select(editors, editors.open.values.lastOrNull()?.fileEditor)
    ((closed.fileEditor as? TextEditor)?.editor as? EditorImpl)?.let { Disposer.dispose(it.disposable) }
  }

  private fun select(editors: ClientEditors, editor: FileEditor?) {
    val old = editors.selected
    if (old === editor) return
    editors.selected = editor
    val event = FileEditorManagerEvent(this, old, editor)
    listeners.forEach { it.selectionChanged(event) }
  }

  fun addFileEditorManagerListener(listener: FileEditorManagerListener, lifetime: Lifetime) {
    lifetime.bracketIfAlive({ listeners += listener }, { listeners -= listener })
  }

  fun addFileOpenedSyncListener(listener: FileOpenedSyncListener, lifetime: Lifetime) {
    lifetime.bracketIfAlive({ openedSyncListeners += listener }, { openedSyncListeners -= listener })
  }

  companion object {
    private val managers = ConcurrentHashMap<Project, FileEditorManager>()
    @JvmStatic fun getInstance(project: Project): FileEditorManager = managers.computeIfAbsent(project) { FileEditorManager(it) }
  }
}
