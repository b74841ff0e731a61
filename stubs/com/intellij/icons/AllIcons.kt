// Stands in for the host IDE platform's icon set (not the real thing): plain drawn Swing icons.
package com.intellij.icons

import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

object AllIcons {
  object Ide {
    @JvmField val External_link_arrow: Icon = DrawnIcon { x, y ->
      drawLine(x + 3, y + 12, x + 12, y + 3)
      drawLine(x + 6, y + 3, x + 12, y + 3)
      drawLine(x + 12, y + 3, x + 12, y + 9)
    }
  }

  object General {
    @JvmField val ArrowRight: Icon = DrawnIcon { x, y -> drawLine(x + 6, y + 4, x + 10, y + 8); drawLine(x + 10, y + 8, x + 6, y + 12) }
    @JvmField val ArrowDown: Icon = DrawnIcon { x, y -> drawLine(x + 4, y + 6, x + 8, y + 10); drawLine(x + 8, y + 10, x + 12, y + 6) }
    @JvmField val ContextHelp: Icon = DrawnIcon { x, y -> drawOval(x + 1, y + 1, 13, 13); drawString("?", x + 5, y + 12) }
    /**
     * Several of these share one drawing, such as Error and BalloonError, where the platform has a
     * separate image for each.
     */
    @JvmField val Information: Icon = MarkIcon("i", Color(0x3574F0))
    @JvmField val Warning: Icon = MarkIcon("!", Color(0xE08855))
    @JvmField val Error: Icon = MarkIcon("!", Color(0xDB3B4B))
    @JvmField val BalloonError: Icon = MarkIcon("!", Color(0xDB3B4B))
    @JvmField val InspectionsOK: Icon = MarkIcon("\u2713", Color(0x5FB865))
    @JvmField val SuccessLogin: Icon = MarkIcon("\u2713", Color(0x5FB865))
    @JvmField val NotificationWarning: Icon = MarkIcon("!", Color(0xE08855))
  }

  object Actions {
    @JvmField val Back: Icon = DrawnIcon { x, y -> drawLine(x + 3, y + 8, x + 13, y + 8); drawLine(x + 3, y + 8, x + 7, y + 4); drawLine(x + 3, y + 8, x + 7, y + 12) }
  }

  object Debugger {
    @JvmField val Console: Icon = DrawnIcon { x, y ->
      drawRect(x + 1, y + 2, 13, 11)
      drawLine(x + 4, y + 5, x + 7, y + 8)
      drawLine(x + 7, y + 8, x + 4, y + 11)
    }
  }

  /** A filled circle with a mark in it. */
  private class MarkIcon(private val mark: String, private val color: Color) : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
      g.color = color
      g.fillOval(x + 1, y + 1, 14, 14)
      g.color = Color.WHITE
      g.drawString(mark, x + 6, y + 12)
    }

    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
  }

  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = DrawnIcon { x, y ->
      drawRect(x + 1, y + 4, 14, 10)
      drawLine(x + 1, y + 4, x + 4, y + 2)
      drawLine(x + 4, y + 2, x + 7, y + 4)
    }
  }

  /** An icon drawn in the component's foreground colour. */
  private class DrawnIcon(private val draw: Graphics.(Int, Int) -> Unit) : Icon {
    /**
     * Takes its colour from the component it is painted on, or gray when there is none, unlike the
     * platform's icons, which are loaded images with their own colours.
     */
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
      g.color = c?.foreground ?: Color.GRAY
      g.draw(x, y)
    }

    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
  }
}
