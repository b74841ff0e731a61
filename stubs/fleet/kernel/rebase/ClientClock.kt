// Stands in for the host platform's kernel (not the real thing).
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.DB
import fleet.util.CompressedVectorClock

class VectorClock(private val clock: Map<String, Long>) {
  fun compressed(): CompressedVectorClock = CompressedVectorClock(clock)
}

/** The client's clock in [this] database. */
fun DB.getClientClock(): VectorClock? = clientClock
