// Stands in for the host IDE platform's UI scaling helpers (not the real thing): scale factor 1, plain Swing borders and fonts.
package com.intellij.util.ui

import java.awt.Font
import java.awt.Insets
import javax.swing.UIManager
import javax.swing.border.Border
import javax.swing.border.EmptyBorder

object JBUI {
  @JvmStatic fun scale(value: Int): Int = value
  @JvmStatic fun size(width: Int, height: Int): java.awt.Dimension = java.awt.Dimension(width, height)
  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets = JBInsets(top, left, bottom, right)
  @JvmStatic fun insetsTop(top: Int): JBInsets = JBInsets(top, 0, 0, 0)
  @JvmStatic fun insetsBottom(bottom: Int): JBInsets = JBInsets(0, 0, bottom, 0)
  @JvmStatic fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)

  object Panels {
    /** A panel holding [component] in its centre. */
    @JvmStatic fun simplePanel(component: java.awt.Component): javax.swing.JPanel =
      javax.swing.JPanel(java.awt.BorderLayout()).apply { add(component, java.awt.BorderLayout.CENTER) }
  }

  object Borders {
    @JvmStatic fun empty(): Border = EmptyBorder(0, 0, 0, 0)
    @JvmStatic fun empty(all: Int): Border = EmptyBorder(all, all, all, all)
    @JvmStatic fun empty(vertical: Int, horizontal: Int): JBEmptyBorder = JBEmptyBorder(vertical, horizontal, vertical, horizontal)
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): JBEmptyBorder = JBEmptyBorder(top, left, bottom, right)
    @JvmStatic fun emptyTop(offset: Int): JBEmptyBorder = JBEmptyBorder(offset, 0, 0, 0)
    @JvmStatic fun emptyRight(offset: Int): Border = EmptyBorder(0, 0, 0, offset)
    @JvmStatic fun customLine(color: java.awt.Color, top: Int, left: Int, bottom: Int, right: Int): Border =
      javax.swing.border.MatteBorder(top, left, bottom, right, color)
    @JvmStatic fun customLine(color: java.awt.Color): Border = javax.swing.border.MatteBorder(1, 1, 1, 1, color)
    @JvmStatic fun compound(outside: Border, inside: Border): Border = javax.swing.border.CompoundBorder(outside, inside)
    @JvmStatic fun empty(insets: Insets): Border = object : EmptyBorder(insets) {
      // JBInsets may compute their values late: read them each time the border is laid out
      override fun getBorderInsets(): Insets = insets.clone() as Insets
      override fun getBorderInsets(c: java.awt.Component?, i: Insets): Insets = insets.let { i.set(it.top, it.left, it.bottom, it.right); i }
    }
  }

  object CurrentTheme {
    object Validator {
      /**
       * This colour is fixed here, whatever the look and feel, while the platform reads it from
       * the current theme.
       */
      @JvmStatic fun warningBackgroundColor(): java.awt.Color = java.awt.Color(0xFAF3E0)
    }

    object LicenseDialog {
      @JvmStatic fun getSeparatorColor(): java.awt.Color = com.intellij.ui.JBColor.namedColor("Borders.color", java.awt.Color(0xD3D5DB))

      object LicenseList {
        @JvmStatic fun getSeparatorColor(): java.awt.Color = LicenseDialog.getSeparatorColor()
      }
    }

    object MainToolbar {
      object Dropdown {
        /**
         * These insets are fixed here, while the platform reads the toolbar dropdown's insets from
         * the current theme.
         */
        @JvmStatic fun borderInsets(): Insets = Insets(3, 8, 3, 8)
      }

      object Button {
        /** The corner arc of a hovered or pressed main toolbar button. */
        @JvmStatic fun hoverArc(): JBValue = JBValue(10f)
      }
    }
  }

  object Fonts {
    @JvmStatic fun label(): JBFont = JBFont.regular()
    @JvmStatic fun smallFont(): JBFont = JBFont.regular().deriveSize(JBFont.regular().size2D - 2f)
  }
}
