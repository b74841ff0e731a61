package com.jetbrains.thinclient.link

import java.net.URI

/** Who joins, and the link of the session to join. */
internal data class ConnectionFlowArguments(val userName: String, val url: URI)
