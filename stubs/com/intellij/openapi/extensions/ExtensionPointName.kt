// Stands in for the host IDE platform's extension point name (not the real thing).
package com.intellij.openapi.extensions

/** Names an extension point whose extensions are of type [T]. */
class ExtensionPointName<T : Any>(val name: String)
