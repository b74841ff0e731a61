// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.Collections
import java.util.IdentityHashMap

/** Keeps the parent-child tree of disposables: disposing a parent disposes its children first, each once. */
object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = Collections.newSetFromMap(IdentityHashMap<Disposable, Boolean>())

  @JvmStatic
  fun register(parent: Disposable, child: Disposable) = synchronized(this) {
    if (parent in disposed) dispose(child) else children.getOrPut(parent) { mutableListOf() }.add(child)
  }

  /** A new disposable of its own (a lambda without captures would be one shared instance). */
  @JvmStatic
  fun newDisposable(): Disposable = object : Disposable {
    override fun dispose() {}
  }

  @JvmStatic
  fun isDisposed(disposable: Disposable): Boolean = synchronized(this) { disposable in disposed }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    val toDispose = synchronized(this) {
      if (!disposed.add(disposable)) return
      children.remove(disposable).orEmpty().asReversed()
    }
    toDispose.forEach { dispose(it) }
    disposable.dispose()
  }
}
