/*
 * Immutable log record; only internal code can set tags, so public callers always get an empty tag
 * list.
 */
package com.jetbrains.app.logger

@ConsistentCopyVisibility
data class LogMessage internal constructor(
  val tags: List<String>,
  val level: Level,
  val message: String?,
  val cause: Throwable?,
) {
  constructor(
    level: Level,
    message: String?,
    cause: Throwable?,
  ) : this(emptyList(), level, message, cause)
}
