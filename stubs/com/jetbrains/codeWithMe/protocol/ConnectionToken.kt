// Stands in for the platform's generated session protocol model (not the real thing).
package com.jetbrains.codeWithMe.protocol

/** The token a guest joins with. */
data class ConnectionToken(val value: String)
