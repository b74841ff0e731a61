// Stands in for the host IDE platform's generated UI protocol model (not the real thing): dialog buttons and toolbars.
package com.jetbrains.ide.model.uiautomation

import javax.swing.JToolBar

/** The part a button plays in the dialog that shows it. */
enum class BeCommonBehavior { DIALOG_ACCEPT_BUTTON, DIALOG_CANCEL_BUTTON }

/** A row of [controls] above a panel. */
class BeToolbar private constructor(toolbar: JToolBar) : BeControl({ toolbar }) {
  constructor(controls: List<BeControl>) : this(JToolBar().apply { isFloatable = false; controls.forEach { add(it.factory()) } })
}
