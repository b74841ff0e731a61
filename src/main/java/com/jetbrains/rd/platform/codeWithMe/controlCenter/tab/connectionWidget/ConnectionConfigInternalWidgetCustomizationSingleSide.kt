package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ControlCenterSingleSideTabsCustomization
import com.jetbrains.rd.util.lifetime.Lifetime

/** The connection-config widget as a control center tab: shown when available, its control made for each opening. */
interface ConnectionConfigInternalWidgetCustomizationSingleSide : ControlCenterSingleSideTabsCustomization {
  fun isAvailable(project: Project): Boolean

  fun getControl(lifetime: Lifetime, project: Project): BeControl
}
