package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.intellij.openapi.extensions.ExtensionPointName

/**
 * The interface is used when all tabs can be shown only on a single side of the panel.
 */
interface ControlCenterSingleSideTabsCustomization : ControlCenterTabsCustomization {
  companion object {
    @JvmStatic
    val EP_NAME: ExtensionPointName<ControlCenterSingleSideTabsCustomization> =
      ExtensionPointName<ControlCenterSingleSideTabsCustomization>("")
  }
}
