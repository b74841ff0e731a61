package com.jetbrains.app.daemon.endpoints.runtime.shared

/**
 * Exception thrown when a request to the daemon fails.
 * Carries the status and response body, if any, for debugging.
 *
 * @property status The status code returned by the daemon, or null if there is none.
 * @property body The response body, or null if there is none.
 */
class DaemonRequestException(val status: Int?, val body: String?, cause: Throwable?) :
  Throwable("Daemon request failed: status=$status, body=${body?.ifEmpty { "<empty>" }}", cause)
