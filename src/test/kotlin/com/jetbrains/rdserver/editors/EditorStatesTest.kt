/*
 * Checks that getEditorStates answers a guest session with one patch holding its open editor's
 * document text and caret. A guest session is registered and a file whose document holds "hello"
 * is opened under the guest's client id. Its caret is moved to offset 3, and the states are asked
 * for that editor's id plus one id that no editor has. The patch must list only the open editor's
 * text and caret, and no patch may be left active on the session's engine.
 */
package com.jetbrains.rdserver.editors

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptorLoader
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdInitialCaret
import com.jetbrains.rd.ide.model.RdInitialText
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.testutil.testProject
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class EditorStatesTest {
  @Test
  fun `a client asking for its editors' states gets their documents' text and carets in one patch`() = runBlocking {
    // Registers the services declared by the plugin descriptor found through the test's class
    // loader, before any service lookup below.
    PluginDescriptorLoader.registerServices(PluginDescriptorLoader.load(javaClass.classLoader), javaClass.classLoader)
    val session = ClientAppSessionImpl(ClientId("guest"), ClientKind.GUEST)
    ClientSessionsManager.registerAppSession(session)
    try {
      // An anonymous in-memory file; its document text is set right away, so the editor opens on
      // "hello".
      val file = object : VirtualFile() {
        override val name = "a.txt"
        override val path = "/a.txt"
      }.also { FileDocumentManager.getInstance().getDocument(it).setText("hello") }
      // Opened inside withClientId so the editor belongs to the guest, the same session
      // getEditorStates is asked about.
      val editor = ClientId.withClientId(session.clientId) { FileEditorManager.getInstance(testProject("states")).openFile(file, true) }
        .let { (it.single() as TextEditor).editor }
      editor.caretModel.moveToOffset(3)
      // The !! fails the test if the opened editor has no text control id.
      val id = editor.getTextControlId()!!

      // "closed" matches no open editor, so the expected changes hold entries only for the real
      // id: its text, then its caret at 3.
      val patch = getEditorStates(session, listOf(id, TextControlId("closed")))
      assertEquals(listOf(RdInitialText(id.documentId, "hello"), RdInitialCaret(id, 3)), patch.changes)
      // The call finishes its patch rather than leaving it open on the session's engine.
      assertFalse(session.getEngine().hasActivePatch)
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
      session.dispose()
    }
  }
}
