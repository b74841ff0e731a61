// Stands in for the host platform's kernel (not the real thing). No kernel database runs in this plug-in's
// host stand-in: no database is bound to a coroutine, and a clock has nothing to wait for.
package fleet.kernel

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlin.coroutines.CoroutineContext

/** The coroutine context element of the kernel's transactor. */
class Transactor : CoroutineContext.Element {
  companion object Key : CoroutineContext.Key<Transactor>

  override val key: CoroutineContext.Key<*> get() = Key
}

class TimedOutWaitingForClockException(clock: CompressedVectorClock) : RuntimeException("Timed out waiting for $clock")

fun db(): DB = DbContext.current()

/** Waits until the kernel has seen [this] clock; nothing is behind here, so it returns at once. */
suspend fun CompressedVectorClock.await() {}
