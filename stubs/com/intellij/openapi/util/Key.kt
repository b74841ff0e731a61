// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.util

class Key<T>(private val name: String) {
  companion object {
    @JvmStatic fun <T> create(name: String): Key<T> = Key(name)
  }

  override fun toString(): String = name
}
