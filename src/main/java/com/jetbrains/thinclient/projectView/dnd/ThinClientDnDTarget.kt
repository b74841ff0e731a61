/*
 * Handles drops onto the thin client project view by turning the dragged object into one of two
 * source kinds and forwarding the drop to the backend as a model action. getSource accepts either
 * a ThinClientDndAttachedObject from inside the view or a native drag event whose transferable
 * offers a Java file list. getTarget takes the last tree path component as the node. execute then
 * sends item ids or remote file addresses, with the target node id, order type and action type,
 * through scheduleRunDndActionOnBackend.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(
    pane) {
  override fun getSource(obj: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(obj)
  }

  override fun getTarget(treePath: TreePath): ThinClientProjectViewNode? {
    return treePath.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node with no descriptor, or a descriptor without a target type, falls back to Default.
    val nodeCapabilities = target.descriptor?: return RdDndTargetType.Default
    return nodeCapabilities.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType) {
    // A target node without an id can't be named in the backend action, so the drop is dropped
    // silently.
    val targetNodeId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val action = DndItemsInsideSelf(source.ids, targetNodeId, actionType, orderType)
        scheduleRunDndActionOnBackend(action, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val filesTransferable = source.filesTransferable
        val files = try {
          if (!filesTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) null
          else filesTransferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>
        }
        // the transferable may fail to deliver data even for a flavor it reports as supported
        catch (e: UnsupportedFlavorException) { null }
        catch (e: IOException) { null }
        // Both an unsupported flavor and a non-list payload end up here as null, so nothing is
        // sent.
        if (files == null) return
        val remoteFileAddresses = files.mapTo(ArrayList()) { toRemoteFileAddress(it.absolutePath) }
        // For example, an empty file list produces no addresses and no backend call.
        if (remoteFileAddresses.isEmpty()) return
        val action = DndFileFromClientFsToBackend(remoteFileAddresses, targetNodeId, actionType, orderType)
        scheduleRunDndActionOnBackend(action, pane)
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    if (obj is ThinClientDndAttachedObject) return obj
    // Native drops without a file list, such as plain text, yield no source.
    if (obj !is DnDNativeTarget.EventInfo) return null
    if (obj.isFileFromLocalFileSystem) {
      return ThinClientDndAttachedObject.LocalFiles(obj.transferable)
    }

    return null
  }

  /**
   * Only flavor support is checked here; the data itself is read later in execute, where reading
   * can still fail.
   */
  private val DnDNativeTarget.EventInfo.isFileFromLocalFileSystem: Boolean
    get() = transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
}
