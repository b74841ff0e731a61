/*
 * Forwards the IDE's "save all documents" event to the frontend session: just before all documents
 * are saved, a save-all request is queued asynchronously.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.getFrontendAppSession

internal class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {
 override fun beforeAllDocumentsSaving() {
    // The request is only submitted here, not awaited, so local saving continues without waiting
    // for the other side.
    FrontendAsyncRequestExecutor.getInstance(getFrontendAppSession()).submitRequest(FrontendSaveAllRequest())
  }
}
