// Stands in for the host IDE backend platform's per-client document host (not the real thing).
package com.jetbrains.rdserver.document

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.Document
import java.util.concurrent.ConcurrentHashMap

/** The documents synchronized with one client. */
class BackendDocumentHost {
  private val synchronizers = ConcurrentHashMap<Document, DocumentSynchronizer>()

  fun addSynchronizer(synchronizer: DocumentSynchronizer) {
    synchronizers[synchronizer.document] = synchronizer
  }

  fun tryGetSynchronizer(document: Document): DocumentSynchronizer? = synchronizers[document]

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendDocumentHost = session.getService(BackendDocumentHost::class.java)!!
  }
}
