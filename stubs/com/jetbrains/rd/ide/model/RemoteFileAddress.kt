// Stand-in for the host IDE platform's generated protocol model (not the real thing): a file path and the side it lives on.
package com.jetbrains.rd.ide.model

data class RemoteFileAddress(val path: String, val origin: SplitIde)
