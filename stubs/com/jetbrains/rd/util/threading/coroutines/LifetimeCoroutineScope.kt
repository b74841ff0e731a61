// Stands in for the newer rd lifetime coroutine helper the served rd-core lacks (not the real thing).
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/** A scope for the work of this lifetime, cancelled when it ends. */
val Lifetime.coroutineScope: CoroutineScope
  get() = CoroutineScope(SupervisorJob()).also { scope -> onTerminationIfAlive { scope.cancel() } }
