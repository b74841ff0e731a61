// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.extensions

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** A named point plug-ins register extensions at. */
class ExtensionPointName<T : Any>(val name: String) {
  /** The extensions registered at this point, in registration order. */
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = registered[name].orEmpty().toList() as List<T>

  /** The extensions at this point for [project]; this stand-in keeps no per-project extensions. */
  fun getExtensions(project: Project?): List<T> = extensionList

  /** Runs [action] on each extension; a failing one is logged and the others still run. */
  fun forEachExtensionSafe(action: (T) -> Unit) {
    extensionList.forEach { extension ->
      try {
        action(extension)
      }
      catch (e: Exception) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error(e)
      }
    }
  }

  /** Registers [extension] until [parentDisposable] is disposed. */
  fun registerExtension(extension: T, parentDisposable: Disposable) {
    val list = registered.computeIfAbsent(name) { CopyOnWriteArrayList() }
    list += extension
    Disposer.register(parentDisposable) { list -= extension }
  }

  companion object {
    private val registered = ConcurrentHashMap<String, MutableList<Any>>()

    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
