// Stand-in for the host IDE platform's generated protocol model (not the real thing): names a host file by its path.
package com.jetbrains.rd.ide.model

data class RdFileId(val path: String)
