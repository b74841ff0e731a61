// Stands in for the host IDE platform's drag and drop manager (not the real thing): Swing's (AWT) drag gestures and drop targets.
package com.intellij.ide.dnd

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DnDConstants
import java.awt.dnd.DragSource
import java.awt.dnd.DragSourceAdapter
import java.awt.dnd.DragSourceDropEvent
import java.awt.dnd.DropTarget
import java.awt.dnd.DropTargetAdapter
import java.awt.dnd.DropTargetDropEvent
import javax.swing.JComponent

class DnDManager private constructor() {
  /** Starts a drag from [component] when [source] allows it, carrying what it hands on. */
  fun registerSource(source: DnDSource, component: JComponent) {
    DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(component, DnDConstants.ACTION_COPY_OR_MOVE) { gesture ->
      val action = if (gesture.dragAction == DnDConstants.ACTION_COPY) DnDAction.COPY else DnDAction.MOVE
      if (!source.canStartDragging(action, gesture.dragOrigin)) return@createDefaultDragGestureRecognizer
      val bean = source.startDragging(action, gesture.dragOrigin) ?: return@createDefaultDragGestureRecognizer
      gesture.startDrag(null, AttachedTransferable(bean.attachedObject), object : DragSourceAdapter() {
        override fun dragDropEnd(event: DragSourceDropEvent) {
          source.dragDropEnd(DnDEvent(bean.attachedObject, action, event.location), event)
        }
      })
    }
  }

  /** Hands what is dropped on [component] to [target]: the dragged object of this program, or another program's data. */
  fun registerTarget(target: DnDTarget, component: JComponent) {
    component.dropTarget = DropTarget(component, object : DropTargetAdapter() {
      override fun drop(event: DropTargetDropEvent) {
        event.acceptDrop(event.dropAction)
        val transferable = event.transferable
        val attached = if (transferable.isDataFlavorSupported(ATTACHED_FLAVOR)) transferable.getTransferData(ATTACHED_FLAVOR)
                       else DnDNativeTarget.EventInfo(transferable)
        val action = if (event.dropAction == DnDConstants.ACTION_COPY) DnDAction.COPY else DnDAction.MOVE
        target.drop(DnDEvent(attached, action, event.location))
        event.dropComplete(true)
      }
    })
  }

  /** Carries the dragged object inside this program. */
  private class AttachedTransferable(private val attached: Any) : Transferable {
    override fun getTransferDataFlavors(): Array<DataFlavor> = arrayOf(ATTACHED_FLAVOR)

    override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = flavor == ATTACHED_FLAVOR

    override fun getTransferData(flavor: DataFlavor): Any = if (flavor == ATTACHED_FLAVOR) attached else throw UnsupportedFlavorException(flavor)
  }

  companion object {
    private val ATTACHED_FLAVOR = DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.lang.Object", "dragged object")
    private val instance = DnDManager()

    @JvmStatic fun getInstance(): DnDManager = instance
  }
}
