// Stands in for the host IDE platform's insets (not the real thing): insets that may be computed by a supplier.
package com.intellij.util.ui

import java.awt.Insets
import java.util.function.Supplier

open class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right) {
  companion object {
    @JvmStatic fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)
    @JvmStatic fun create(supplier: Supplier<Insets>, fallback: Insets): JBInsets = object : JBInsets(fallback.top, fallback.left, fallback.bottom, fallback.right) {
      override fun clone(): Any = (supplier.get() ?: fallback).clone()
    }
  }
}
