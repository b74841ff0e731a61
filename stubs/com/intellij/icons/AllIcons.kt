// Stands in for the host IDE platform's icon set (not the real thing): plain drawn Swing icons.
package com.intellij.icons

import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

object AllIcons {
  object Ide {
    @JvmField val External_link_arrow: Icon = ArrowIcon()
  }

  object General {
    @JvmField val ArrowRight: Icon = ChevronIcon(false)
    @JvmField val ArrowDown: Icon = ChevronIcon(true)
    @JvmField val ContextHelp: Icon = HelpIcon()
  }

  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = FolderIcon()
  }

  private class FolderIcon : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
      g.color = c?.foreground ?: Color.GRAY
      g.drawRect(x + 1, y + 4, 14, 10)
      g.drawLine(x + 1, y + 4, x + 4, y + 2)
      g.drawLine(x + 4, y + 2, x + 7, y + 4)
    }

    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
  }

  private class ChevronIcon(private val down: Boolean) : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
      g.color = c?.foreground ?: Color.GRAY
      if (down) { g.drawLine(x + 4, y + 6, x + 8, y + 10); g.drawLine(x + 8, y + 10, x + 12, y + 6) }
      else { g.drawLine(x + 6, y + 4, x + 10, y + 8); g.drawLine(x + 10, y + 8, x + 6, y + 12) }
    }

    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
  }

  private class HelpIcon : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
      g.color = c?.foreground ?: Color.GRAY
      g.drawOval(x + 1, y + 1, 13, 13)
      g.drawString("?", x + 5, y + 12)
    }

    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
  }

  private class ArrowIcon : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
      g.color = c?.foreground ?: Color.GRAY
      g.drawLine(x + 3, y + 12, x + 12, y + 3)
      g.drawLine(x + 6, y + 3, x + 12, y + 3)
      g.drawLine(x + 12, y + 3, x + 12, y + 9)
    }

    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
  }
}
