// Stands in for the host IDE platform's generated UI protocol model (not the real thing).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import javax.swing.JComponent

enum class BeFontStyle { MONOSPACE }

enum class BeScrollbarPolicy { VERTICAL }

/** Whether a grid cell keeps its content's size or takes the room left. */
enum class BeSizingType { Fit, Fill }

enum class ValidationStates { validationPassed, validationError }

/** A clickable text. */
class BeLink(component: JComponent) : BeControl({ component })

/** A titled panel whose content shows while [isExpanded]. */
class BeCollapsiblePanel(component: JComponent, expanded: Boolean) : BeControl({ component }) {
  val isExpanded: IProperty<Boolean> = Property(expanded)
}
