// Stands in for the host IDE platform (not the real thing).
package com.jetbrains.ide.model.uiautomation

import javax.swing.JComponent

/** A control the backend describes and the frontend shows; here it is built by the [factory] it carries. */
open class BeControl(val factory: () -> JComponent)
