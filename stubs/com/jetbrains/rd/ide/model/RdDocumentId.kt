// Stand-in for the host IDE platform's generated protocol model (not the real thing).
package com.jetbrains.rd.ide.model

/** The id a document has on the protocol; [localFile] tells a document of a file on the host's disk. */
data class RdDocumentId(val value: String, val localFile: Boolean)
