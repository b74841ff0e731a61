// Stands in for the host IDE platform's pair value (not the real thing).
package com.intellij.openapi.util

open class Pair<A, B>(@JvmField val first: A, @JvmField val second: B) {
  fun getFirst(): A = first
  fun getSecond(): B = second

  companion object {
    @JvmStatic fun <A, B> create(first: A, second: B): Pair<A, B> = Pair(first, second)
    @JvmStatic fun <A, B> pair(first: A, second: B): Pair<A, B> = Pair(first, second)
  }

  override fun equals(other: Any?) = other is Pair<*, *> && first == other.first && second == other.second
  override fun hashCode() = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
  override fun toString() = "<$first,$second>"
}
