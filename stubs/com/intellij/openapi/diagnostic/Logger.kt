// Stands in for the host IDE platform's logger (not the real thing): writes through java.util.logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

/**
 * Maps each call onto a java.util.logging level (trace FINER, debug FINE, warn WARNING, error
 * SEVERE); error here only logs, while the platform's logger also reports errors to the IDE.
 */
open class Logger(private val delegate: java.util.logging.Logger) {
  companion object {
    @JvmStatic fun getInstance(category: String): Logger = Logger(java.util.logging.Logger.getLogger(category))
    @JvmStatic fun getInstance(cl: Class<*>): Logger = getInstance("#" + cl.name)
  }

  val isDebugEnabled: Boolean get() = delegate.isLoggable(Level.FINE)
  val isTraceEnabled: Boolean get() = delegate.isLoggable(Level.FINER)

  fun trace(message: String?) = delegate.log(Level.FINER, message)
  fun trace(t: Throwable?) = delegate.log(Level.FINER, t?.message, t)
  @JvmOverloads fun debug(message: String?, t: Throwable? = null) = delegate.log(Level.FINE, message, t)
  fun debug(t: Throwable?) = delegate.log(Level.FINE, t?.message, t)
  @JvmOverloads fun info(message: String?, t: Throwable? = null) = delegate.log(Level.INFO, message, t)
  fun info(t: Throwable?) = delegate.log(Level.INFO, t?.message, t)
  @JvmOverloads fun warn(message: String?, t: Throwable? = null) = delegate.log(Level.WARNING, message, t)
  fun warn(t: Throwable?) = delegate.log(Level.WARNING, t?.message, t)
  @JvmOverloads fun error(message: String?, t: Throwable? = null) = delegate.log(Level.SEVERE, message, t)
  fun error(t: Throwable?) = delegate.log(Level.SEVERE, t?.message, t)
  /** Logs [message] as an error when [value] is false; gives [value]. */
  fun assertTrue(value: Boolean, message: String?): Boolean = value.also { if (!it) error(message) }
  fun error(message: String?, vararg details: String) = delegate.log(Level.SEVERE, (listOf(message) + details).joinToString("\n"))
}
