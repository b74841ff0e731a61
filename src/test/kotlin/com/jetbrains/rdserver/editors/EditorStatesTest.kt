package com.jetbrains.rdserver.editors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.jetbrains.rd.ide.model.RdDocumentId
import com.jetbrains.rd.ide.model.RdInitialCaret
import com.jetbrains.rd.ide.model.RdInitialText
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.BackendDocumentHost
import com.jetbrains.rdserver.document.DocumentSynchronizer
import com.jetbrains.rdserver.requests.getEngine
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class EditorStatesTest {
  @Test
  fun `a client asking for its editors' states gets their documents' text and carets in one patch`() = runBlocking {
    val services = listOf(BackendDocumentHost(), BackendEditorHost(), BackendMarkupHost())
    val session = object : ClientAppSession {
      override val projectSessions = emptyList<ClientProjectSession>()
      override val clientId = ClientId("guest")
      override val type = ClientKind.GUEST
      override fun <T : Any> getService(serviceClass: Class<T>): T? = services.firstNotNullOfOrNull { serviceClass.takeIf { c -> c.isInstance(it) }?.cast(it) }
    }
    val documentId = RdDocumentId("a.txt", false)
    val document = DocumentImpl("hello")
    BackendDocumentHost.getInstance(session).addSynchronizer(DocumentSynchronizer(document, documentId))
    val editor = EditorImpl(document).apply { caretModel.moveToOffset(3) }
    val id = TextControlId("e1", documentId)
    BackendEditorHost.getInstance(session).addSynchronizer(EditorSynchronizer(editor, id))

    val patch = getEditorStates(session, listOf(id, TextControlId("closed")))
    assertEquals(listOf(RdInitialText(documentId, "hello"), RdInitialCaret(id, 3)), patch.changes)
    assertFalse(session.getEngine().hasActivePatch)
  }
}
