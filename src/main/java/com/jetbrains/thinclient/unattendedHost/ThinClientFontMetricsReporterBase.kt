package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/**
 * Tells the host of a remote control session the metrics of the fonts this client draws with, so that the host lays
 * text out with the advances the client will draw.
 */
interface ThinClientFontMetricsReporterBase {
  /** Sends the metrics for the session, and again whenever the screens, the look and feel or the editor font change. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Called when text drawn with [g]'s font came out in another width than the host laid it out for. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
