// Stands in for the host IDE platform's io utilities (not the real thing).
package com.intellij.util.io

import java.nio.ByteBuffer

/** The remaining bytes of this buffer. */
fun ByteBuffer.toByteArray(): ByteArray = ByteArray(remaining()).also { duplicate().get(it) }
