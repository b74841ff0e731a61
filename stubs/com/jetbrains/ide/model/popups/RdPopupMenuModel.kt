// Stands in for the host IDE platform's generated popup menu protocol model (not the real thing): a menu the backend
// offers a client (its items, sub-menus on request), and the calls by which the client runs or previews an item
// (unbound here, so answered in this JVM).
package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.LocalEndpoint
import com.jetbrains.rd.util.reactive.Property

open class RdPopupWindowContext

class RdDefaultPopupWindowContext : RdPopupWindowContext()

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

data class RdCustomizableIntentionActionProperties(val isShowIcon: Boolean, val isSelectable: Boolean, val isShowSubmenu: Boolean, val tooltipText: String?)

class RdPopupMenuModelItem(
  val id: Int, val icon: IconModel?, val selectedIcon: IconModel?, val text: RichText, val shortcutText: RichText?, val actionId: String?,
  val description: String?, val mnemonic: Char?, val isSeparator: Boolean, val isEnabled: Boolean, val hasChildren: Boolean,
  val isSelected: Boolean, val children: List<RdPopupMenuModelItem>, val kind: RdPopupMenuItemKind, val priority: RdPopupMenuItemPriority?,
  val customizableIntentionActionProperties: RdCustomizableIntentionActionProperties?,
)

data class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val version: Int)

class RdIntentionPreviewInfo(val html: String)

class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val isPreviewEnabled: Boolean) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = LocalEndpoint<Int, Boolean>()
  val isPrepared = Property(false)
}

/** The client asks for the sub-menu of [expandedItem]; the backend answers in [submenu]. */
class RdExpandSubmenuRequest(val expandedItem: Int) {
  val submenu = Property<RdPopupSubmenuModel?>(null)
}

class RdPopupMenuModel(
  val staticItems: List<RdPopupMenuModelItem>, val context: RdPopupWindowContext, val title: String?,
  val isSpeedSearchEnabled: Boolean, val isPreviewEnabled: Boolean,
) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = LocalEndpoint<Int, Boolean>()
  val previewItem = LocalEndpoint<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdExpandSubmenuRequest?>(null)
  val isPrepared = Property(false)
}
