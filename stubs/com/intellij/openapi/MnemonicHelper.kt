// Stands in for the host IDE platform's mnemonic support (not the real thing): Swing's own mnemonics serve.
package com.intellij.openapi

import java.awt.Component

object MnemonicHelper {
  /** Sets up the mnemonics of [component]'s tree; Swing handles them here. */
  @JvmStatic
  fun init(component: Component) {}
}
