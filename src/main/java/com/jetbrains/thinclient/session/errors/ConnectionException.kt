package com.jetbrains.thinclient.session.errors

/** An attempt to connect to the host failed; another attempt may succeed. */
open class ConnectionException(message: String) : Exception(message)

/** The host turned the client down. */
class ConnectionDeclinedException(reason: String) : ConnectionException(reason)
