/*
 * Releases one text control from a document model. It logs the id, removes the control, drops the
 * whole document from the session's documents operation model if no controls remain, and then
 * fires hostReleasedEditor with the id.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.editor.toDebugString
import com.jetbrains.rd.ide.model.RdDocumentModel
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.ide.model.documentsOperationModel
import com.jetbrains.rdserver.core.getProtocol

private class DocumentBoundLambda(
  private val session: ClientAppSession,
  private val model: RdDocumentModel,
  private val textControlId: TextControlId
) : () -> Unit {
  override operator fun invoke() {
    // The guard means the debug string is built only when tracing is on.
    if (LOG.isTraceEnabled) LOG.trace(traceMessagePrefix + textControlId.toDebugString())
    val documentsOperationModel = session.getProtocol().documentsOperationModel
    // Returns null if the id was not registered. The document is then kept even if the model has
    // no controls.
    val textControlModel: TextControlModel? = model.textControls.remove(textControlId)
    // Drop the document once its last text control is gone
    if (textControlModel != null && model.textControls.isEmpty()) {
      documentsOperationModel.documents.remove(textControlId.documentId)
    }
    // Fired whether or not the control was found, so a release is reported even for an unknown id.
    documentsOperationModel.hostReleasedEditor.fire(textControlId)
  }

  companion object {
    private val traceMessagePrefix: String = ""
  }
}
