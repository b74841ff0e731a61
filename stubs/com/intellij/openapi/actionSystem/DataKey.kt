// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

/** A typed key of a [DataContext]. */
class DataKey<T : Any> private constructor(val name: String) {
  companion object {
    @JvmStatic fun <T : Any> create(name: String): DataKey<T> = DataKey(name)
  }

  @Suppress("UNCHECKED_CAST")
  fun getData(dataContext: DataContext): T? = dataContext.getData(name) as T?

  /** Whether [dataId] names this key. */
  fun `is`(dataId: String): Boolean = name == dataId
}
