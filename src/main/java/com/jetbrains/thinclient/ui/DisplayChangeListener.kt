@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE") // JDK internals: the screens and their changes have no public API

package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import sun.awt.DisplayChangedListener
import sun.java2d.SunGraphicsEnvironment

/**
 * Calls [listener] each time the screens change (one added or removed, a resolution or a scale changed), for as
 * long as this lifetime lasts. A headless environment has no screens, and so no changes.
 */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  val environment = GraphicsEnvironment.getLocalGraphicsEnvironment() as? SunGraphicsEnvironment ?: return
  val displayListener = object : DisplayChangedListener {
    override fun displayChanged() = listener()

    override fun paletteChanged() {}
  }
  // The environment keeps its listeners weakly: the termination action below holds this one while the lifetime lasts
  environment.addDisplayChangedListener(displayListener)
  onTermination { environment.removeDisplayChangedListener(displayListener) }
}
