// Stands in for the host IDE platform's modality tracking (not the real thing): the modal dialogs on the screen.
package com.intellij.openapi.application.impl

import java.awt.Dialog
import java.awt.Window

object LaterInvocator {
  /** The modal dialogs shown now, the innermost last. */
  @JvmStatic
  fun getCurrentModalEntities(): Array<Any> = Window.getWindows().filter { it is Dialog && it.isModal && it.isShowing }.toTypedArray()
}
