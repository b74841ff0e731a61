// Stands in for the host platform's logging (not the real thing): java.util.logging underneath.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger

class KLogger(@PublishedApi internal val delegate: Logger) {
  inline fun trace(message: () -> Any?) {
    if (delegate.isLoggable(Level.FINEST)) delegate.finest(message().toString())
  }

  fun warn(t: Throwable, message: () -> Any?) = delegate.log(Level.WARNING, message().toString(), t)
}

inline fun <reified T> logger(): KLogger = KLogger(Logger.getLogger(T::class.java.name))
