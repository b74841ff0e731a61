// Stands in for the host IDE backend platform's document synchronizer (not the real thing).
package com.jetbrains.rdserver.document

import com.intellij.openapi.editor.Document
import com.jetbrains.rd.ide.model.RdDocumentId

/** Binds a host document to its protocol id for one client. */
class DocumentSynchronizer(val document: Document, val documentId: RdDocumentId)
