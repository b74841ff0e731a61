// Stands in for the host IDE platform's generated UI protocol model (not the real thing).
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import java.awt.Color
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JTextField

enum class BeFontStyle { MONOSPACE }

enum class BeScrollbarPolicy { VERTICAL }

/** Whether a grid cell keeps its content's size or takes the room left. */
enum class BeSizingType { Fit, Fill }

enum class ValidationStates { validationPassed, validationError, validationWarning }

/** A clickable text. */
class BeLink(component: JComponent) : BeControl({ component })

/** A titled panel whose content shows while [isExpanded]. */
class BeCollapsiblePanel(component: JComponent, expanded: Boolean) : BeControl({ component }) {
  val isExpanded: IProperty<Boolean> = Property(expanded)
}

/** What the last check of a text box found. */
class ValidationResult(val state: ValidationStates, val message: String? = null)

/** An editable text; [validationResult] holds what its check found. */
class BeTextBox(component: JTextField) : BeControl({ component }) {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed, null))
}

/** A panel of controls. */
class BeGrid(component: JComponent) : BeControl({ component })

/** An icon with a tooltip. */
class BeIcon(component: JLabel) : BeControl({ component }) {
  val tooltip: IProperty<String?> = Property<String?>(null).apply { advise(Lifetime.Eternal) { component.toolTipText = it } }
}

/** A text in colours and styles; [text] is what it shows. */
class BeRichText(component: JLabel, text: RichText) : BeControl({ component }) {
  val text: IProperty<RichText> = Property(text).apply {
    advise(Lifetime.Eternal) { component.text = it.text; it.foreground?.let { color -> component.foreground = color } }
  }
}

/** A text with its colour (none: the default one) and font style. */
class RichText(val text: String, val foreground: Color?, val fontStyle: Int)

/** Space around a control, in pixels. */
class BeMargin(val left: Int, val top: Int, val right: Int, val bottom: Int)
