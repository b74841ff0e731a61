/*
 * Checks the size link between an LxPanel model with a Frontend layout source and the Swing
 * LuxFrontendPanel built over it under a lifetime. A preferred size set on the model becomes the
 * panel's preferredSize. Resizing the panel on the event dispatch thread writes the new size, and
 * visible set to true, back to the model.
 */
package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxSize
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Dimension
import java.awt.EventQueue

class LuxFrontendPanelAdapterTest {
  @Test
  fun `the client's panel takes the host's sizes and sends back its own size, showing itself when it lays out`() {
    val lifetime = LifetimeDefinition()
    try {
      val model = LxPanel(LuxLayoutSource.Frontend)
      val panel = LuxFrontendPanel(lifetime, 7, model)
      model.preferredSize.set(LxSize(300, 200))
      assertEquals(Dimension(300, 200), panel.preferredSize)

      EventQueue.invokeAndWait { panel.setSize(320, 240) }
      // The empty invokeAndWait waits for events queued by the resize to run before the model is
      // read.
      EventQueue.invokeAndWait {}
      assertEquals(LxSize(320, 240), model.size.valueOrNull)
      assertEquals(true, model.visible.valueOrNull)
    }
    finally {
      // Terminating the lifetime ends the panel's bindings to the model even when an assertion
      // fails.
      lifetime.terminate()
    }
  }
}
