package com.jetbrains.rdserver.lux.util

import com.intellij.ide.DataManager
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.BorderLayout
import java.awt.Component
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * Hands the Swing [component] (in a panel when it is no Swing component) to the client of [session] as it is, while [lifetime] lasts. With a
 * [dataContextComponent], the component answers data requests as that one does.
 */
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientAppSession, component: Component, dataContextComponent: JComponent? = null): BeControl {
  val swing = component as? JComponent ?: JPanel(BorderLayout()).apply { add(component) }
  if (dataContextComponent != null) {
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(swing) { dataId -> DataManager.getDataProvider(dataContextComponent)?.getData(dataId) }
    }, {
      DataManager.removeDataProvider(swing)
    })
  }
  return BeControl { swing }
}
