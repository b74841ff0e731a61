// Stands in for the frontend platform's project view drop target (not the real thing): finds the node under the
// drop and hands the dragged object to it. It drops into the node; it places nothing before or after it.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDNativeTarget {
  /** The dragged object in the form the target takes, or null when it takes no such object. */
  abstract fun getSource(obj: Any): S?

  /** The node at [treePath] as a drop target, or null. */
  abstract fun getTarget(treePath: TreePath): T?

  /** How [target] takes drops. */
  abstract fun getTargetOrderType(target: T): RdDndTargetType

  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun drop(event: DnDEvent) {
    val source = event.attachedObject?.let { getSource(it) } ?: return
    val point = event.point ?: return
    val path = pane.tree?.getPathForLocation(point.x, point.y) ?: return
    val target = getTarget(path) ?: return
    val actionType = if (event.action == DnDAction.COPY) RdDndActionType.Copy else RdDndActionType.Move
    execute(source, target, RdDndOrderType.None, actionType)
  }
}
