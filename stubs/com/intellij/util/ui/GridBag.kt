// Stands in for the host IDE platform's GridBagConstraints builder (not the real thing).
package com.intellij.util.ui

import java.awt.GridBagConstraints
import java.awt.Insets

open class GridBag : GridBagConstraints() {
  private var defaultFill = NONE
  private var defaultAnchor = CENTER
  private var defaultWeightX = 0.0
  private var line = -1
  private var cellTaken = false

  fun setDefaultFill(value: Int): GridBag { defaultFill = value; return this }
  fun setDefaultAnchor(value: Int): GridBag { defaultAnchor = value; return this }
  fun setDefaultWeightX(value: Double): GridBag { defaultWeightX = value; return this }

  /** Starts the next row: cell 0 of a new line, with the defaults. */
  fun nextLine(): GridBag {
    line++
    gridx = 0; gridy = line; fill = defaultFill; anchor = defaultAnchor; weightx = defaultWeightX; weighty = 0.0
    insets = Insets(0, 0, 0, 0)
    cellTaken = false
    return this
  }

  /** The next cell of the line (its first after [nextLine]), one column wide. */
  fun next(): GridBag {
    if (cellTaken) gridx++
    cellTaken = true
    gridwidth = 1
    return this
  }

  fun coverLine(): GridBag { gridwidth = REMAINDER; return this }

  fun insetTop(value: Int): GridBag { insets = Insets(value, insets.left, insets.bottom, insets.right); return this }
  fun insetBottom(value: Int): GridBag { insets = Insets(insets.top, insets.left, value, insets.right); return this }
  fun weighty(value: Double): GridBag { weighty = value; return this }
  fun fillCell(): GridBag { fill = BOTH; return this }
}
