// Stand-in for the host IDE platform's generated protocol model (not the real thing): an icon sent over the protocol, by the path of its image.
package com.jetbrains.rd.ide.model

data class IconModel(val path: String)
