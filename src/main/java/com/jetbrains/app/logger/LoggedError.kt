package com.jetbrains.app.logger

/**
 * Arguments are effectively the same as for RuntimeException
 * @param sanitized
 *   Set to `true` to mark the [message] is sanitized.
 */
class LoggedError(
  message: String? = null,
  cause: Throwable? = null,
  val sanitized: Boolean = false
) : RuntimeException(message, cause)
