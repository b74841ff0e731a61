// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A lifetime that ends when this disposable is disposed. */
fun Disposable.createLifetime(): Lifetime {
  val definition = LifetimeDefinition()
  Disposer.register(this) { definition.terminate() }
  return definition
}

/** A lifetime nested in this disposable: it ends when the disposable is disposed, or earlier when terminated. */
fun Disposable.defineNestedLifetime(): LifetimeDefinition {
  val definition = LifetimeDefinition()
  Disposer.register(this) { definition.terminate() }
  return definition
}

/** A disposable disposed when this lifetime ends. */
fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val disposable = Disposer.newDisposable()
  onTerminationIfAlive { Disposer.dispose(disposable) }
  return disposable
}
