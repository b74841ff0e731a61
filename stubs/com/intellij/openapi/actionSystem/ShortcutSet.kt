// Stands in for the host IDE platform (not the real thing).
package com.intellij.openapi.actionSystem

import javax.swing.KeyStroke

/** The keys that invoke an action. */
interface ShortcutSet {
  val keyStrokes: List<KeyStroke>
}

class CustomShortcutSet(vararg keyStrokes: KeyStroke) : ShortcutSet {
  override val keyStrokes: List<KeyStroke> = keyStrokes.toList()
}
