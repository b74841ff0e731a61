// Stand-in for the platform's generated session protocol model (not the real thing): a port suggested for forwarding.
package com.jetbrains.codeWithMe.model

data class PortForwardingSuggestion(val hostPortNumber: Int)
