// Stands in for the host IDE platform's GridBagConstraints builder (not the real thing).
package com.intellij.util.ui

import java.awt.GridBagConstraints
import java.awt.Insets

open class GridBag : GridBagConstraints() {
  private var defaultFill = NONE
  private var defaultAnchor = CENTER
  private var defaultWeightX = 0.0
  private var line = -1
  private var cell = -1
  private val defaultWeightsX = HashMap<Int, Double>()
  private var defaultWeightY = 0.0
  private var defaultPaddingX = 0
  private var defaultInsets = Insets(0, 0, 0, 0)

  fun setDefaultFill(value: Int): GridBag { defaultFill = value; return this }
  fun setDefaultAnchor(value: Int): GridBag { defaultAnchor = value; return this }
  fun setDefaultWeightX(value: Double): GridBag { defaultWeightX = value; return this }
  /**
   * Weight is the only per-column default in this stub, while the platform's GridBag also keeps
   * per-column defaults for anchor, fill, insets and padding.
   */
  fun setDefaultWeightX(column: Int, value: Double): GridBag { defaultWeightsX[column] = value; return this }
  fun setDefaultWeightY(value: Double): GridBag { defaultWeightY = value; return this }
  fun setDefaultPaddingX(value: Int): GridBag { defaultPaddingX = value; return this }
  fun setDefaultInsets(value: Insets): GridBag { defaultInsets = value; return this }

  /** Starts the next row: cell 0 of a new line, with the defaults. */
  fun nextLine(): GridBag {
    line++
    cell = -1
    gridx = 0; gridy = line; fill = defaultFill; anchor = defaultAnchor; weightx = defaultWeightX; weighty = 0.0
    insets = Insets(0, 0, 0, 0)
    return this
  }

  /** Moves to the next cell of the line, with the defaults (its column's weight if one is set). */
  fun next(): GridBag {
    cell++
    gridx = cell; gridy = line; gridwidth = 1; fill = defaultFill; anchor = defaultAnchor
    weightx = defaultWeightsX[cell] ?: defaultWeightX; weighty = defaultWeightY; ipadx = defaultPaddingX
    insets = defaultInsets.clone() as Insets
    return this
  }

  fun coverLine(): GridBag { gridwidth = REMAINDER; return this }
  fun coverLine(cells: Int): GridBag { gridwidth = cells; return this }
  fun insets(top: Int, left: Int, bottom: Int, right: Int): GridBag { insets = Insets(top, left, bottom, right); return this }
  fun insets(value: Insets): GridBag { insets = value.clone() as Insets; return this }
  fun weightx(value: Double): GridBag { weightx = value; return this }
  fun fillCellNone(): GridBag { fill = NONE; return this }
  fun insetTop(value: Int): GridBag { insets = Insets(value, insets.left, insets.bottom, insets.right); return this }
  fun insetBottom(value: Int): GridBag { insets = Insets(insets.top, insets.left, value, insets.right); return this }
  fun weighty(value: Double): GridBag { weighty = value; return this }
  fun fillCell(): GridBag { fill = BOTH; return this }
}
