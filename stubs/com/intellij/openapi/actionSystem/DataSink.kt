// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

/** Takes the data a component gives to actions, by key. */
interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)

  /** Gives the data [data] computes (computed when given, here). */
  fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) = set(key, data())

  /** Gives no data under [key]. */
  fun <T : Any> lazyNull(key: DataKey<T>) = set(key, null)
}

/** The data already known where an action runs, by key. */
interface DataSnapshot {
  operator fun <T : Any> get(key: DataKey<T>): T?
}
