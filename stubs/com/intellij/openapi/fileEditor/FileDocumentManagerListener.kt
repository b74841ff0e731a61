// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.fileEditor

interface FileDocumentManagerListener {
  fun beforeAllDocumentsSaving() {}
}
