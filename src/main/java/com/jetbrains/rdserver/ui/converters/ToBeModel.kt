package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.lang.reflect.ParameterizedType
import javax.swing.JComponent
import javax.swing.JLabel

/**
 * The model of this component, made by the registered converter of its nearest class. A component with no converter:
 * a label gives a label of its text, any other component is shown as it is.
 */
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val converter = RdConverter.EP_NAME.extensionList
    .mapNotNull { converter -> converter.componentClass()?.takeIf { it.isInstance(this) }?.let { it to converter } }
    .minByOrNull { (type, _) -> generateSequence<Class<*>>(javaClass) { it.superclass }.indexOf(type).let { if (it < 0) Int.MAX_VALUE else it } }
    ?.second
  @Suppress("UNCHECKED_CAST")
  if (converter != null) return (converter as RdConverter<Component>).convert(this, trackOptions, lifetime)
  if (this is JLabel) return label(text.orEmpty())
  return BeControl { this as? JComponent ?: error("No converter for $this") }
}

/** The component type this converter takes: its type argument of [RdConverter]. */
private fun RdConverter<*>.componentClass(): Class<*>? =
  generateSequence<Class<*>>(javaClass) { it.superclass }.flatMap { it.genericInterfaces.asSequence() }
    .filterIsInstance<ParameterizedType>().firstOrNull { it.rawType == RdConverter::class.java }
    ?.actualTypeArguments?.single()?.let { (it as? ParameterizedType)?.rawType ?: it } as? Class<*>
