// Stands in for the host IDE platform's drag and drop (not the real thing): what a source hands on and what a target gets.
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent

enum class DnDAction { COPY, MOVE }

/** What a drag carries from its start. */
class DnDDragStartBean(val attachedObject: Any)

/** A drag under way: the object it carries, copy or move, and where it is over the target (or where it ended). */
class DnDEvent(val attachedObject: Any?, val action: DnDAction, val point: Point?)

/** A component things are dragged from. */
interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean

  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?

  /** The drag [dragEvent] has ended, dropped or not ([dropEvent]). */
  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}

/** A component things are dropped on. */
interface DnDTarget {
  fun drop(event: DnDEvent)
}

/** A target that also takes drops from other programs. */
interface DnDNativeTarget : DnDTarget {
  /** A drop from another program: its data. */
  class EventInfo(val transferable: Transferable)
}
