package com.jetbrains.rdserver.portForwarding.internal.configuration

/** Settings of a per-client port: the port number wished for on the other side. */
data class PerClientPortAttributes(val preferredPortNumber: Int)
