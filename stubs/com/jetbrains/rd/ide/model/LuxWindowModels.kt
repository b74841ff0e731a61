// Stands in for the platform's generated remote UI protocol model (not the real thing).
package com.jetbrains.rd.ide.model

/** Which side lays out a remote panel. */
enum class LuxLayoutSource { Frontend, Backend }

/** A reference to a window of the host, as the client knows it. */
sealed class LxWindowRef

/** The IDE's main frame. */
class LxIdeFrameRef : LxWindowRef()

/** A window the client does not show as a remote panel. */
class LxNonLuxWindowRef : LxWindowRef()

/** A window shown as the remote panel [luxId]. */
class LxLuxWindowRef(val luxId: Int) : LxWindowRef()

/** A control model shown in place of a component inside a remote panel. */
class LxLocalBeControl(val control: com.jetbrains.ide.model.uiautomation.BeControl)

/** A size, a point and a rectangle as the remote UI sends them. */
data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)

/** A mouse cursor, by its AWT type. */
data class LxCursor(val type: Int)

/** A screen's bounds and scale, as a panel's graphics configuration. */
data class LxGraphicsConfiguration(val bounds: LxRectangle, val scale: Double)

/** What the host paints in a panel: its last picture. */
class LxGraphics {
  val frame = com.jetbrains.rd.util.reactive.Property<java.awt.image.BufferedImage?>(null)
}

data class LxLocalComponentId(val id: Int)

/** A part of a remote panel that the client shows with a component of its own. */
open class LxLocalComponent : com.jetbrains.rd.framework.base.RdBindableBase() {
  val bounds = com.jetbrains.rd.util.reactive.Property(LxRectangle(0, 0, 0, 0))
  val visible = com.jetbrains.rd.util.reactive.Property(true)
}

/** A panel of the host that the client shows; sizes and cursor come from the host, the rest goes back to it. */
open class LxPanel(val layoutSource: LuxLayoutSource) : com.jetbrains.rd.framework.base.RdBindableBase() {
  val minimumSize = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val maximumSize = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val preferredSize = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val cursor = com.jetbrains.rd.util.reactive.OptProperty<LxCursor>()
  val localComponents = com.jetbrains.rd.util.reactive.ViewableMap<LxLocalComponentId, LxLocalComponent>()
  val graphicsConfiguration = com.jetbrains.rd.util.reactive.OptProperty<LxGraphicsConfiguration>()
  val graphics = LxGraphics()
  val visible = com.jetbrains.rd.util.reactive.OptProperty<Boolean>()
  val position = com.jetbrains.rd.util.reactive.OptProperty<LxPoint>()
  val size = com.jetbrains.rd.util.reactive.OptProperty<LxSize>()
  val requestRepaint = com.jetbrains.codeWithMe.model.ModelCall<Unit, Unit>()
}

/** A window of the host that the client shows. */
class LxWindow(layoutSource: LuxLayoutSource) : LxPanel(layoutSource)
