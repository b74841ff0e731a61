// Stands in for the host IDE platform's remote UI marks (not the real thing): client properties a component is marked with.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"
  private const val FORBID_BE_CONTROLIZATION = "RemoteTransferUIManager.forbidBeControlization"

  /** Whether [component] is marked to be shown on the client as a control model. */
  @JvmStatic
  fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE) == true

  /** Whether [component] is marked never to be shown on the client as a control model inside a remote window. */
  @JvmStatic
  fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_BE_CONTROLIZATION) == true

  @JvmStatic
  fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = isBeControlizationForbiddenInLux(editor.contentComponent)
}
