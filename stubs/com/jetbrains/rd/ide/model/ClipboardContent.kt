// Stand-in for the host IDE platform's generated protocol model (not the real thing): clipboard text and files as sent.
package com.jetbrains.rd.ide.model

data class ClipboardContent(val text: String, val remoteFiles: List<RemoteFileAddress>, val internal: Boolean)
