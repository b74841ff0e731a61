// Stand-in for the host IDE platform's generated protocol model (not the real thing): the part of a document an
// editor of the client shows.
package com.jetbrains.rd.ide.model

data class VisibleRange(val startOffset: Int, val endOffset: Int)
