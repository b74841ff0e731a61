// Stands in for the host IDE backend platform's per-client document host (not the real thing).
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId
import java.util.concurrent.ConcurrentHashMap

/** The documents synchronized with one client. */
class BackendDocumentHost {
  private val synchronizers = ConcurrentHashMap<Document, DocumentSynchronizer>()

  fun addSynchronizer(synchronizer: DocumentSynchronizer) {
    synchronizers[synchronizer.document] = synchronizer
  }

  fun tryGetSynchronizer(document: Document): DocumentSynchronizer? = synchronizers[document]

  fun tryGetSynchronizer(id: RdDocumentId): DocumentSynchronizer? = synchronizers.values.firstOrNull { it.documentId == id }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.getService(BackendDocumentHost::class.java)!!
  }
}

/** The synchronizer of the document [this] id names for [session]'s client, or null if it is not synchronized. */
fun RdDocumentId.toSynchronizerOrNull(session: ClientAppSession): DocumentSynchronizer? =
  session.getService(BackendDocumentHost::class.java)?.tryGetSynchronizer(this)
