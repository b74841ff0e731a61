// Stands in for the host IDE platform's generated UI protocol model (not the real thing): control sizes, the
// result of a dialog or popup and the id of a component handed to the client.
package com.jetbrains.ide.model.uiautomation

open class BeControlSize

/** The size the client finds for the control. */
object BeControlSizeDefault : BeControlSize()

data class BeControlSizeCustom(val width: Int, val height: Int) : BeControlSize()

enum class DialogResult { OK, CANCEL, CLOSE }

data class UIElementId(val id: String)

/** A control with the behaviour of a balloon's content. */
class BeBehaviorControl(val control: BeControl)
