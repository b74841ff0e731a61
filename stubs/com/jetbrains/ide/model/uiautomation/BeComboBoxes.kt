// Stands in for the host IDE platform's generated UI protocol model (not the real thing): combo boxes of controls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import javax.swing.JComponent

/** How a control shows that its check failed. */
enum class ValidationStyle { Border }

/** A control whose check result is [validationResult]. */
open class BeControlWithValidationOnProperty(factory: () -> JComponent) : BeControl(factory) {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle: IProperty<ValidationStyle?> = Property(null)
}

/** A choice of one of [values]; [selected] is the chosen one, the client sets it. */
class BeComboBox(factory: () -> JComponent, selected: BeControl) : BeControlWithValidationOnProperty(factory) {
  val values = ViewableList<BeControl>()
  val selected: IProperty<BeControl> = Property(selected)
}

/** A text [editor] with a choice of [values]; the client sets [selectedIndex]. */
class BeEditorComboBox(val editor: BeControl) : BeControlWithValidationOnProperty(editor.factory) {
  val values = ViewableList<BeControl>()
  val selectedIndex: IProperty<Int> = Property(-1)
}

/** A border that only keeps space. */
class BeEmptyBorder
