// Stand-in for the host IDE platform's generated documents protocol model (not the real thing): one for each
// protocol, kept in this JVM.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import java.util.concurrent.ConcurrentHashMap

/** An editor of a document on the client. */
class TextControlModel

/** A document shared with the client, with the editors it is shown in. */
class RdDocumentModel {
  val textControls = ViewableMap<TextControlId, TextControlModel>()
}

class DocumentsOperationModel {
  val documents = ViewableMap<RdDocumentId, RdDocumentModel>()
  /** Fires when the host no longer shows a client's editor. */
  val hostReleasedEditor = Signal<TextControlId>()
}

/** Which document each client edits now, by client id. */
class CwmActiveClientsModel {
  val activeClients = ViewableMap<String, RdDocumentId>()
}

private val documentModels = ConcurrentHashMap<IProtocol, DocumentsOperationModel>()
private val activeClientsModels = ConcurrentHashMap<IProtocol, CwmActiveClientsModel>()

val IProtocol.documentsOperationModel: DocumentsOperationModel get() = documentModels.computeIfAbsent(this) { DocumentsOperationModel() }

val IProtocol.cwmActiveClientsModel: CwmActiveClientsModel get() = activeClientsModels.computeIfAbsent(this) { CwmActiveClientsModel() }
