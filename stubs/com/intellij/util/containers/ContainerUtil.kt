// Stands in for the host IDE platform's collection helpers (not the real thing).
package com.intellij.util.containers

import java.util.Collections
import java.util.WeakHashMap

object ContainerUtil {
  /** A set that does not keep its elements from being collected. */
  @JvmStatic
  fun <T> createWeakSet(): MutableSet<T> = Collections.newSetFromMap(WeakHashMap())
}
