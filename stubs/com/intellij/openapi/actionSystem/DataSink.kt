// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

/** Takes the data a component gives to actions, by key. */
interface DataSink {
  operator fun <T : Any> set(key: DataKey<T>, data: T?)
}
