// Stands in for the host platform's kernel clocks (not the real thing).
package fleet.util

import kotlin.coroutines.CoroutineContext
import kotlinx.serialization.Serializable

/** A vector clock: the last event seen from each origin. */
@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)

/** Marks a coroutine whose calls carry no causality clock. */
object WithoutCausalityContextElement : CoroutineContext.Element, CoroutineContext.Key<WithoutCausalityContextElement> {
  override val key: CoroutineContext.Key<*> get() = this
}
