/*
 * Logging sink interface; its companion forwards each message to a global delegate, which starts
 * as a stderr printer.
 */
package com.jetbrains.app.logger

import java.util.concurrent.atomic.AtomicReference

interface Logger {
  fun log(message: LogMessage)

  companion object : Logger {
    private val delegate = AtomicReference<Logger>(PrintStreamLogger(System.err))

    // Closing the result restores the previous delegate, then throws if another swap was still
    // active, so nested swaps must close in reverse order.
    fun setGlobalDelegate(newDelegate: Logger): AutoCloseable {
      val toRestore = delegate.getAndSet(newDelegate)
      return AutoCloseable {
        val lastValue = delegate.getAndSet(toRestore)
        check(newDelegate === lastValue) { "Unexpected delegate before restoring to $toRestore: $lastValue" }
      }
    }

    override fun log(message: LogMessage) = delegate.get().log(message)
  }
}
