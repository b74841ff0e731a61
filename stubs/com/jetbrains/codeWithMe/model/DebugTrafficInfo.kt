// Stands in for the host IDE platform's generated port forwarding protocol model (not the real thing).
package com.jetbrains.codeWithMe.model

class DebugTrafficInfo(val counter: Int, val bytes: ByteArray)
