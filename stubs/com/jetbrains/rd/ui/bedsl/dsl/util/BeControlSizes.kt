// Stands in for the host IDE platform's UI model builders (not the real thing).
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault

object BeControlSizes {
  fun getDefaultSize(): BeControlSize = BeControlSizeDefault
}
