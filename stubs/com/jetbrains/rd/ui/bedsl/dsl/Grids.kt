// Stands in for the host IDE platform's UI model builders (not the real thing): grids as Swing panels.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeSizingType
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import javax.swing.BoxLayout
import javax.swing.JPanel

/** Lays its rows out one under another. */
class VerticalGridBuilder(private val panel: JPanel) {
  fun row(content: () -> BeControl) {
    panel.add(content().factory().also { it.alignmentX = 0f })
  }

  /** A row that keeps its content's height ([BeSizingType.Fit]) or takes the height left ([BeSizingType.Fill]). */
  fun row(sizing: BeSizingType, content: () -> BeControl) = row {
    content().apply { if (sizing == BeSizingType.Fit) factory().maximumSize = factory().preferredSize }
  }
}

/** Lays its children out in rows of cells. */
class SpanGridBuilder(private val panel: JPanel) {
  private var row = -1
  private var column = 0

  /** Starts a new row with this child in its first cell. */
  fun newRowChild(horizontal: BeSizingType, vertical: BeSizingType, columnSpan: Int, indent: Int, alignTop: Boolean, content: () -> BeControl) {
    row++
    column = 0
    add(horizontal, vertical, columnSpan, indent, alignTop, content)
  }

  /** Puts this child in the next cell of the current row. */
  fun existingRowChild(horizontal: BeSizingType, columnSpan: Int, indent: Int, alignTop: Boolean, content: () -> BeControl) =
    add(horizontal, BeSizingType.Fit, columnSpan, indent, alignTop, content)

  private fun add(horizontal: BeSizingType, vertical: BeSizingType, columnSpan: Int, indent: Int, alignTop: Boolean, content: () -> BeControl) {
    val constraints = GridBagConstraints().apply {
      gridx = column
      gridy = row
      gridwidth = columnSpan
      weightx = if (horizontal == BeSizingType.Fill) 1.0 else 0.0
      weighty = if (vertical == BeSizingType.Fill) 1.0 else 0.0
      fill = if (horizontal == BeSizingType.Fill) GridBagConstraints.HORIZONTAL else GridBagConstraints.NONE
      anchor = if (alignTop) GridBagConstraints.NORTHWEST else GridBagConstraints.WEST
      insets.left = indent
    }
    panel.add(content().factory(), constraints)
    column += columnSpan
  }
}

/** Lays its columns out side by side. */
class HorizontalGridBuilder(private val panel: JPanel) {
  fun column(content: () -> BeControl) {
    panel.add(content().factory())
  }
}

fun horizontalGrid(content: HorizontalGridBuilder.() -> Unit): BeGrid {
  val panel = JPanel().apply { layout = BoxLayout(this, BoxLayout.X_AXIS) }
  HorizontalGridBuilder(panel).content()
  return BeGrid(panel)
}

/** Makes [element] the only control of this grid. */
fun BeGrid.setElement(element: BeControl) {
  val panel = factory()
  panel.removeAll()
  panel.add(element.factory())
  panel.revalidate()
}

fun verticalGrid(content: VerticalGridBuilder.() -> Unit): BeControl {
  val panel = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
  VerticalGridBuilder(panel).content()
  return BeControl { panel }
}

/** A grid of cells; [id] names it. */
fun verticalGrid(id: String, content: SpanGridBuilder.() -> Unit): BeControl {
  val panel = JPanel(GridBagLayout()).apply { name = id }
  SpanGridBuilder(panel).content()
  return BeControl { panel }
}
