// Stands in for the host IDE platform's data manager (not the real thing).
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataProvider
import javax.swing.JComponent

/** Keeps the data provider of each component. */
class DataManager {
  companion object {
    private const val PROVIDER_KEY = "DataManager.dataProvider"

    @JvmStatic
    fun registerDataProvider(component: JComponent, provider: DataProvider) = component.putClientProperty(PROVIDER_KEY, provider)

    @JvmStatic
    fun getDataProvider(component: JComponent): DataProvider? = component.getClientProperty(PROVIDER_KEY) as? DataProvider

    @JvmStatic
    fun removeDataProvider(component: JComponent) = component.putClientProperty(PROVIDER_KEY, null)
  }
}
