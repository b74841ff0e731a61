/*
 * Extension helpers on Logger that wrap a level, optional text and optional cause into a
 * LogMessage and pass it to log, plus tag for building a tagging wrapper.
 */
package com.jetbrains.app.logger

/**
 * Tagging an already tagged logger wraps its base with the new tag appended, so tags accumulate in
 * order instead of nesting wrappers; for example tag("a").tag("b") gives tags [a, b].
 */
fun Logger.tag(tag: String): Logger = if (this is TaggedLogger) TaggedLogger(base, tags + tag) else TaggedLogger(this, listOf(tag))

fun Logger.log(level: Level, message: String?, cause: Throwable?) {
  log(LogMessage(level, message, cause))
}

fun Logger.error(message: String) {
  log(LogMessage(Level.ERROR, message, null))
}

fun Logger.error(message: String, cause: Throwable?) {
  log(LogMessage(Level.ERROR, message, cause))
}

fun Logger.error(cause: Throwable) {
  log(LogMessage(Level.ERROR, null, cause))
}

fun Logger.warn(message: String) {
  log(LogMessage(Level.WARN, message, null))
}

fun Logger.warn(message: String, cause: Throwable?) {
  log(LogMessage(Level.WARN, message, cause))
}

fun Logger.warn(cause: Throwable) {
  log(LogMessage(Level.WARN, null, cause))
}

fun Logger.info(message: String) {
  log(LogMessage(Level.INFO, message, null))
}

fun Logger.info(message: String, cause: Throwable?) {
  log(LogMessage(Level.INFO, message, cause))
}

fun Logger.debug(message: String) {
  log(LogMessage(Level.DEBUG, message, null))
}

fun Logger.debug(message: String, cause: Throwable?) {
  log(LogMessage(Level.DEBUG, message, cause))
}

/**
 * Inline, so the lambda is evaluated at the call site on every call, before any logger sees the
 * message.
 */
inline fun Logger.debug(message: () -> String) {
  log(LogMessage(Level.DEBUG, message(), null))
}

fun Logger.trace(message: String) {
  log(LogMessage(Level.TRACE, message, null))
}

fun Logger.trace(message: String, cause: Throwable?) {
  log(LogMessage(Level.TRACE, message, cause))
}
