// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** [node], its parent, the parent's parent and so on up to the root. */
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
