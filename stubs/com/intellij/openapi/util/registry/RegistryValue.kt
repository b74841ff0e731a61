// Stands in for the host IDE platform's registry value and its change listener (not the real thing).
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import java.util.concurrent.CopyOnWriteArrayList

/** One registry key; its listeners hear of changes to it until their disposable is disposed. */
class RegistryValue internal constructor(val key: String) {
  private val listeners = CopyOnWriteArrayList<RegistryValueListener>()

  /** The key's value as a number (its system property; 0 when unset). */
  fun asInteger(): Int = Registry.intValue(key)

  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
    listeners += listener
    Disposer.register(parentDisposable) { listeners -= listener }
  }
}

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue) {}
}
