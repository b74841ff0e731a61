// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.extensions

/** A named point plug-ins register extensions at. */
class ExtensionPointName<T : Any> private constructor(val name: String) {
  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
