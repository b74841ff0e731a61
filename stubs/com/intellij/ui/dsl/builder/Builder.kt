// Stands in for the host IDE platform's Kotlin UI DSL (not the real thing): rows of Swing components in a
// DialogPanel. Bound fields take their property's value when built and write it back on DialogPanel.apply().
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import com.intellij.ui.onEdit
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import kotlin.reflect.KMutableProperty0

/**
 * AlignX has only FILL here, unlike the platform's, which also has LEFT, CENTER and RIGHT.
 */
enum class AlignX { FILL }

enum class RightGap { SMALL }

enum class TopGap { SMALL }

open class IntelliJSpacingConfiguration {
  open val verticalComponentGap: Int = 6
}

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

/** This property as one that may be given null, which leaves it as it is. */
fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = object : MutableProperty<T?> {
  override fun get(): T? = this@toNullableProperty.get()
  override fun set(value: T?) {
    if (value != null) this@toNullableProperty.set(value)
  }
}

/** One component of a row. */
class Cell<T : JComponent>(val component: T, internal val dialogPanel: DialogPanel) {
  /**
   * A fixed 4-pixel empty right border replaces the component's own border in this stub; the
   * platform adds the gap in its layout instead.
   */
  fun gap(gap: RightGap): Cell<T> = apply { component.border = BorderFactory.createEmptyBorder(0, 0, 0, 4) }

  /**
   * Ignored in this stub, so the component keeps its preferred width, where FILL in the platform
   * stretches it across its column.
   */
  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(block: T.() -> Unit): Cell<T> = apply { component.block() }

  /** Calls [listener] on each edit of a text field with a browse button. */
  fun onChanged(listener: (T) -> Unit): Cell<T> = apply {
    (component as TextFieldWithBrowseButton).textField.onEdit { listener(component) }
  }

  /** The check the real toolkit runs before apply; this stand-in's dialogs run none. */
  fun validationOnApply(check: (T) -> ValidationInfo?): Cell<T> = this
}

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> = apply {
  component.text = property.get()
  dialogPanel.applyCallbacks += { property.set(component.text) }
}

fun <T> Cell<JComboBox<T>>.bindItem(property: MutableProperty<T?>): Cell<JComboBox<T>> = apply {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  dialogPanel.applyCallbacks += { property.set(component.selectedItem as T?) }
}

fun Cell<JRadioButton>.selected(value: Boolean) {
  component.isSelected = value
}

/** Radio buttons of which one is selected; [bind] ties the selected one's value to a property. */
class ButtonsGroup internal constructor(private val dialogPanel: DialogPanel) {
  internal val group = ButtonGroup()
  internal val values = mutableListOf<Pair<JRadioButton, Any?>>()

  fun <T> bind(property: KMutableProperty0<T>) {
    values.firstOrNull { it.second == property.get() }?.first?.isSelected = true
    @Suppress("UNCHECKED_CAST")
    dialogPanel.applyCallbacks += { values.firstOrNull { it.first.isSelected }?.let { property.set(it.second as T) } }
  }
}

class Row internal constructor(private val panel: JPanel, private val dialogPanel: DialogPanel, private val buttons: ButtonsGroup?) {
  private fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, dialogPanel).also { panel.add(component) }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { foreground = java.awt.Color.GRAY })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any?): Cell<JRadioButton> = cell(JRadioButton(text)).also { radio ->
    buttons?.let { it.group.add(radio.component); it.values += radio.component to value }
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton(browseDialogTitle))

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> = cell(JComboBox(java.util.Vector(items)))

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  fun topGap(gap: TopGap): Row = apply { panel.border = BorderFactory.createEmptyBorder(6, 0, 0, 0) }
}

open class Panel internal constructor(
  private val container: JPanel,
  private val dialogPanel: DialogPanel,
  private val buttons: ButtonsGroup? = null,
) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val rowPanel = JPanel(FlowLayout(FlowLayout.LEADING))
    if (label != null) rowPanel.add(JLabel(label))
    container.add(rowPanel)
    return Row(rowPanel, dialogPanel, buttons).apply(init)
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    container.add(nested)
    return Panel(nested, dialogPanel, buttons).apply(init)
  }

  fun customizeSpacingConfiguration(configuration: IntelliJSpacingConfiguration, init: Panel.() -> Unit) {
    // Only a top border of verticalComponentGap pixels is applied in this stub; the platform uses
    // the configuration for gaps throughout the nested block.
    panel(init).container.border = BorderFactory.createEmptyBorder(configuration.verticalComponentGap, 0, 0, 0)
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup(dialogPanel)
    if (!title.isNullOrEmpty()) container.add(JLabel(title))
    Panel(container, dialogPanel, group).init()
    return group
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it, it).init() }
