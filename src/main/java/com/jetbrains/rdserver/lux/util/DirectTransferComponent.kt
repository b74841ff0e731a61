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
  lifetime.bracketIfAlive({ swing.putClientProperty(DIRECT_TRANSFER, true) }, { swing.putClientProperty(DIRECT_TRANSFER, null) })
  if (dataContextComponent != null) {
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(swing) { dataId -> DataManager.getDataProvider(dataContextComponent)?.getData(dataId) }
    }, {
      DataManager.removeDataProvider(swing)
    })
  }
  return BeControl { swing }
}

private const val DIRECT_TRANSFER = "directTransfer"

/** Whether this component is in one that is handed to a client as it is. */
fun Component.isUnderDirectTransfer(): Boolean =
  generateSequence(this) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER) == true }
