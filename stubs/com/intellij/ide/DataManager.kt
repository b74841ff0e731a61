// Stands in for the host IDE platform's data manager (not the real thing).
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataProvider
import java.awt.Component
import javax.swing.JComponent

/** Keeps the data provider of each component. */
class DataManager {
  /** The data at [component]: asked of its own provider, then of its parents' providers, nearest first. */
  fun getDataContext(component: Component?): DataContext = DataContext { dataId ->
    generateSequence(component) { it.parent }.filterIsInstance<JComponent>().firstNotNullOfOrNull { getDataProvider(it)?.getData(dataId) }
  }

  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance

    private const val PROVIDER_KEY = "DataManager.dataProvider"

    @JvmStatic
    fun registerDataProvider(component: JComponent, provider: DataProvider) = component.putClientProperty(PROVIDER_KEY, provider)

    @JvmStatic
    fun getDataProvider(component: JComponent): DataProvider? = component.getClientProperty(PROVIDER_KEY) as? DataProvider

    @JvmStatic
    fun removeDataProvider(component: JComponent) = component.putClientProperty(PROVIDER_KEY, null)
  }
}
