// Stands in for the host IDE platform's UI model builders (not the real thing): Swing controls bound to
// properties both ways while their lifetime lasts. Each control makes its component once, so the
// modifiers below change that component.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import java.awt.Color
import java.awt.Dimension
import java.awt.Font
import javax.swing.BorderFactory
import javax.swing.DefaultComboBoxModel
import javax.swing.DefaultListCellRenderer
import javax.swing.Icon
import javax.swing.JCheckBox
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JScrollPane
import javax.swing.JTextField
import javax.swing.ScrollPaneConstants
import com.intellij.ui.onEdit

fun label(text: String): BeControl = JLabel(text).let { BeControl { it } }

/** A label showing the [text] property's value while [lifetime] lasts. */
fun label(text: IPropertyView<String>, lifetime: Lifetime): BeControl {
  val label = JLabel()
  text.advise(lifetime) { label.text = it }
  return BeControl { label }
}

fun checkbox(text: String, checked: IProperty<Boolean>, lifetime: Lifetime): BeControl {
  val box = JCheckBox(text)
  checked.advise(lifetime) { if (box.isSelected != it) box.isSelected = it }
  box.addActionListener { if (lifetime.isAlive) checked.set(box.isSelected) }
  return BeControl { box }
}

fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, items: List<T>, render: (T) -> BeControl): BeControl {
  val box = JComboBox<Any?>(items.toTypedArray<Any?>())
  box.renderer = object : DefaultListCellRenderer() {
    override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, isSelected: Boolean, focused: Boolean) =
      super.getListCellRendererComponent(list, value, index, isSelected, focused).also {
        @Suppress("UNCHECKED_CAST")
        text = (render(value as T).factory() as? JLabel)?.text
      }
  }
  selected.advise(lifetime) { if (box.selectedItem != it) box.selectedItem = it }
  @Suppress("UNCHECKED_CAST")
  box.addActionListener { if (lifetime.isAlive) selected.set(box.selectedItem as T) }
  return BeControl { box }
}

fun textBox(text: IProperty<String>, lifetime: Lifetime): BeTextBox {
  val field = JTextField(8)
  text.advise(lifetime) { if (field.text != it) field.text = it }
  field.onEdit { if (lifetime.isAlive && text.value != field.text) text.set(field.text) }
  return BeTextBox(field)
}

/** An icon showing the [icon] property's value while [lifetime] lasts. */
fun icon(lifetime: Lifetime, icon: IPropertyView<Icon>): BeIcon {
  val label = JLabel()
  icon.advise(lifetime) { label.icon = it }
  return BeIcon(label)
}

/** A label showing the rich [text]. */
fun richText(text: RichText): BeRichText = BeRichText(JLabel(), text)

fun scrollablePanel(verticalScrollbarPolicy: BeScrollbarPolicy, content: () -> BeControl): BeControl {
  val pane = JScrollPane(content().factory())
  if (verticalScrollbarPolicy == BeScrollbarPolicy.VERTICAL) {
    pane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
  }
  return BeControl { pane }
}

fun BeControl.withMargin(top: Int = 0, left: Int = 0, bottom: Int = 0, right: Int = 0): BeControl = apply {
  val component = factory()
  component.border = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(top, left, bottom, right), component.border)
}

fun <T : BeControl> T.withMargin(margin: BeMargin): T = apply {
  withMargin(margin.top, margin.left, margin.bottom, margin.right)
}

fun BeControl.withMinSize(width: Int): BeControl = apply {
  factory().let { it.minimumSize = Dimension(width, it.minimumSize.height) }
}

fun BeControl.withMaxSize(width: Int): BeControl = apply {
  factory().let { it.maximumSize = Dimension(width, it.maximumSize.height) }
}

fun BeControl.withCustomTextStyle(style: BeFontStyle): BeControl = apply {
  factory().let { if (style == BeFontStyle.MONOSPACE) it.font = Font(Font.MONOSPACED, Font.PLAIN, it.font.size) }
}

/**
 * Checks the text field's text on each change while [lifetime] lasts; a failed check marks the field and tells why
 * (a text box also keeps what the check found).
 */
fun <T : BeControl> T.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): T = apply {
  val field = factory() as JTextField
  val normalColor = field.foreground
  fun check() {
    val result = rule(field.text)
    val passed = result.validationStateProperty == ValidationStates.validationPassed
    field.toolTipText = if (passed) null else result.message
    field.foreground = if (passed) normalColor else Color.RED
    (this as? BeTextBox)?.validationResult?.set(ValidationResult(result.validationStateProperty, result.message))
  }
  field.onEdit { if (lifetime.isAlive) check() }
  check()
}


/**
 * A combo box of [values] showing [selected]; [onSelected] hears of each choice the client makes, and [key] tells
 * which value an item is. The Swing box shows the values' labels and follows the model's list and choice.
 */
fun Lifetime.combobox(values: List<BeControl>, selected: BeControl, tooltip: String, onSelected: (BeControl) -> Unit,
                      key: (BeControl) -> Any): BeComboBox {
  val box = JComboBox<BeControl>()
  box.toolTipText = tooltip.ifEmpty { null }
  box.renderer = object : DefaultListCellRenderer() {
    override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, isSelected: Boolean, focused: Boolean) =
      super.getListCellRendererComponent(list, value, index, isSelected, focused).also { text = ((value as? BeControl)?.factory() as? JLabel)?.text }
  }
  val model = BeComboBox({ box }, selected)
  model.values.addAll(values)
  model.values.change.advise(this) { box.model = DefaultComboBoxModel(model.values.toTypedArray()); box.selectedItem = model.selected.value }
  model.selected.advise(this) { choice -> box.selectedItem = model.values.firstOrNull { key(it) == key(choice) } }
  model.selected.change.advise(this) { onSelected(it) }
  box.addActionListener { (box.selectedItem as? BeControl)?.let { if (isAlive && it !== model.selected.value) model.selected.set(it) } }
  return model
}

/** The control with an [border] around its component. */
fun BeControl.withBorder(border: BeEmptyBorder): BeControl = apply {
  factory().let { it.border = BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(), it.border) }
}
