// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.JComponent

/** A control the backend describes and the frontend shows; here it is built by the [factory] it carries. */
open class BeControl(val factory: () -> JComponent) {
  /** Whether the control takes input; its component follows. */
  val enabled: IProperty<Boolean> by lazy { Property(true).apply { advise(Lifetime.Eternal) { factory().isEnabled = it } } }
}
