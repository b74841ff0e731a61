// Stands in for the host IDE platform's update of a merging queue (not the real thing).
package com.intellij.util.ui.update

/** A piece of work a merging queue runs; updates with equal [identity] merge into the last one. */
abstract class Update(val identity: Any) : Runnable {
  abstract override fun run()

  /** Whether this update makes [update] needless. */
  open fun canEat(update: Update): Boolean = false

  override fun equals(other: Any?): Boolean = other is Update && other.javaClass == javaClass && other.identity == identity

  override fun hashCode(): Int = identity.hashCode()
}
