// Stands in for the host IDE platform (not the real thing).
package com.intellij.model

/** A handle that gives back its object later, or null when it is gone. */
interface Pointer<T : Any> {
  fun dereference(): T?
}
