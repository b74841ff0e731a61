// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.OptProperty

class TopComponentModel {
  val topComponent = OptProperty<BeControl>()
  val topComponentControllerModel = OptProperty<TopComponentControllerModel>()
}
