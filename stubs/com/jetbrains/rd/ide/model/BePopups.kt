// Stands in for the host IDE platform's generated popup protocol model (not the real thing): a popup the backend
// shows on a client (a chooser's items, or a component), where it is placed, and the popups shown to one client. A
// popup counts as bound while it is in that client's map; a balloon and its settings.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.AddRemove

open class BeAbstractPopup(val title: String?, val adText: String?, val context: BePopupPositionContext?, val modal: Boolean) {
  var isBound = false
    internal set
  val result = OptProperty<DialogResult>()
  val dataId = OptProperty<Int>()
  val loaded = Signal<Unit>()
  val resize = Signal<BeControlSize>()
}

/** A chooser: the client shows [items], reports the item it selects and the items it chooses (by index). */
class BeListPopup(title: String?, adText: String?, context: BePopupPositionContext?, modal: Boolean, val items: List<String>) :
  BeAbstractPopup(title, adText, context, modal) {
  val selectItem = Signal<Int>()
  val chooseItems = Signal<List<Int>>()
}

/** A popup showing [content]. */
class BeControlPopup(title: String?, adText: String?, context: BePopupPositionContext?, modal: Boolean, val content: BeControl) :
  BeAbstractPopup(title, adText, context, modal)

enum class BeComponentAnchor { TOP_LEFT, TOP_CENTER, TOP_RIGHT, CENTER_LEFT, CENTER, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_CENTER, BOTTOM_RIGHT }

enum class BePopupPosition { Above, Below, AtLeft, AtRight }

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

data class BePopupRelativePoint(val component: UIElementId, val componentAnchor: BeComponentAnchor, val targetAnchor: BeComponentAnchor)

sealed class BePopupPositionContext

data class BePopupPositionComponentContext(val point: BePopupRelativePoint) : BePopupPositionContext()
data class BePopupPositionScreenPointContext(val x: Int, val y: Int, val position: BePopupPosition? = null) : BePopupPositionContext()
data class BePopupPositionEditorContext(val controlId: TextControlId, val position: BePopupPosition? = null) : BePopupPositionContext()
data class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val controlId: TextControlId, val position: BePopupPosition? = null) :
  BePopupPositionContext()
data class BePopupPositionEditorGutterContext(val line: Int, val textControlId: TextControlId, val position: BePopupPosition? = null) :
  BePopupPositionContext()
data class BePopupPositionActiveWindowContext(val projectId: RdProjectId) : BePopupPositionContext()
class BePopupPositionDataContextContext : BePopupPositionContext()
class BePopupPositionFocusContext : BePopupPositionContext()

/** A balloon: the client shows [control] as [settings] say, where [context] says, and reports when it hides it. */
class BeBalloon(val control: BeBehaviorControl, val settings: BeBalloonSettings) {
  val context = OptProperty<BePopupPositionContext>()
  val hideWithResult = Signal<Boolean>()
  val updateLayout = Signal<Unit>()
}

data class BeBalloonSettings(val title: String?)

/** The popups and balloons shown to one client, by id. */
class BePopupsUiModel {
  val beBalloons = ViewableMap<Int, BeBalloon>()

  val activePopups = ViewableMap<Int, BeAbstractPopup>().apply {
    adviseAddRemove(Lifetime.Eternal) { kind, _, popup -> popup.isBound = kind == AddRemove.Add }
  }
}
