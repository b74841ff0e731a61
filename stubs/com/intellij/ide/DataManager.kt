// Stands in for the host IDE platform's data manager (not the real thing).
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataProvider
import java.awt.Component
import javax.swing.JComponent

/** Keeps the data provider of each component. */
class DataManager {
  /** The data of [component]: asked of its provider, then of its parents' providers. */
  fun getDataContext(component: Component): DataContext = DataContext { dataId ->
    generateSequence(component) { it.parent }
      .mapNotNull { (it as? JComponent)?.let(::getDataProvider)?.getData(dataId) }
      .firstOrNull()
  }

  companion object {
    private const val PROVIDER_KEY = "DataManager.dataProvider"
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance

    @JvmStatic
    fun registerDataProvider(component: JComponent, provider: DataProvider) = component.putClientProperty(PROVIDER_KEY, provider)

    @JvmStatic
    fun getDataProvider(component: JComponent): DataProvider? = component.getClientProperty(PROVIDER_KEY) as? DataProvider

    @JvmStatic
    fun removeDataProvider(component: JComponent) = component.putClientProperty(PROVIDER_KEY, null)
  }
}
