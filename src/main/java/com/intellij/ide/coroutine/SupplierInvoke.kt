/*
 * Returns the supplier's value from a suspend function, calling get directly on the current
 * thread.
 */
package com.intellij.ide.coroutine

import kotlinx.coroutines.CoroutineScope
import java.util.function.Supplier

@Suppress("UNUSED")
private class SupplierInvoke(val supplier: Supplier<*>) {
  suspend fun runSuspended(scope: CoroutineScope): Any? {
    return supplier.get()
  }
}
