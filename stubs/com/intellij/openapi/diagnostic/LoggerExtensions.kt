// Stands in for the host IDE platform's logger helpers (not the real thing).
package com.intellij.openapi.diagnostic

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

fun logger(category: String): Logger = Logger.getInstance(category)

inline fun Logger.debug(lazyMessage: () -> String) {
  if (isDebugEnabled) debug(lazyMessage())
}

inline fun Logger.trace(lazyMessage: () -> String) {
  if (isTraceEnabled) trace(lazyMessage())
}

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()

inline fun <reified T : Any> T.thisLogger(): Logger = Logger.getInstance(T::class.java)

/** The logger of the calling file's class. */
fun fileLogger(): Logger = Logger.getInstance(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).callerClass)

/** Runs [block]; an exception it throws is logged as an error, and the result is then null. */
inline fun <T> Logger.runAndLogException(block: () -> T): T? =
  try {
    block()
  }
  catch (e: kotlinx.coroutines.CancellationException) {
    throw e
  }
  catch (e: Exception) {
    error(e)
    null
  }
