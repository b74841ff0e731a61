package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import java.awt.Dimension

/** Where on a client's screen a popup of the backend goes. */
object BeBackendContextProvider {
  /** At [point] on the screen, on the side [preferredPosition] names. */
  fun getPointContext(session: ClientAppSession, point: RelativePoint, size: Dimension? = null,
                      preferredPosition: BePopupPosition? = null): BePopupPositionContext? {
    val screenPoint = point.screenPoint
    return BePopupPositionScreenPointContext(screenPoint.x, screenPoint.y, preferredPosition)
  }
}
