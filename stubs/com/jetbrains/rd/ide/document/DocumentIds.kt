// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.ide.document

import com.jetbrains.rd.ide.model.RdDocumentId

fun RdDocumentId.isLocalFile(): Boolean = localFile
