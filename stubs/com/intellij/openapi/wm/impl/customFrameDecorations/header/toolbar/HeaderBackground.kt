// Stands in for the host IDE platform's main toolbar header colours (not the real thing): the panel background.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.ui.JBColor
import java.awt.Color
import javax.swing.JComponent

/** The background of a main toolbar widget in the button [state] it is in. */
fun getHeaderBackgroundColor(component: JComponent, state: Int): Color = JBColor.namedColor("MainToolbar.background", JBColor.PanelBackground)
