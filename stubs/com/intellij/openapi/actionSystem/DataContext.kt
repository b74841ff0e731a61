// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

/** The data an action sees where it is invoked, by data id. */
fun interface DataContext {
  fun getData(dataId: String): Any?

  fun <T : Any> getData(key: DataKey<T>): T? = key.getData(this)
}
