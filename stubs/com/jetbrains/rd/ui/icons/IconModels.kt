// Stands in for the frontend platform's icon conversion (not the real thing): the host loads the image the model
// names; no icon set is loaded here, so the icon is a blank square of the usual size.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

fun IconModel.fromModel(): Icon = object : Icon {
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {}
  override fun getIconWidth() = 16
  override fun getIconHeight() = 16
  override fun toString() = path
}

/** The model of an icon, by its description. */
fun Icon.toModel(): IconModel = IconModel(toString())
