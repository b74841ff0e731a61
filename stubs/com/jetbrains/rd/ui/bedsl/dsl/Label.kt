// Stands in for the host IDE platform's UI model builders (not the real thing).
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import javax.swing.JLabel

/** A label control showing this text. */
fun String.label(): BeControl = BeControl { JLabel(this) }
