package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

/** Draws the host's last picture of a panel: kept in a bitmap of the panel's size, made anew on each update. */
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, private val graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  private var bitmap: BufferedImage? = null

  val bitmapSizeInBytes: Long
    get() = bitmap?.let { it.width.toLong() * it.height * 4 } ?: 0

  init {
    graphics.frame.advise(lifetime) { updateRenderer() }
  }

  /** Draws the host's picture into a new bitmap of the panel's size and asks the panel to repaint. */
  fun updateRenderer() {
    val frame = graphics.frame.value
    bitmap = if (frame == null || panel.width <= 0 || panel.height <= 0) null
    else BufferedImage(panel.width, panel.height, BufferedImage.TYPE_INT_ARGB).also { image ->
      image.createGraphics().apply { drawImage(frame, 0, 0, null); dispose() }
    }
    panel.repaint()
  }

  fun draw(g: Graphics2D) {
    bitmap?.let { g.drawImage(it, 0, 0, null) }
  }
}
