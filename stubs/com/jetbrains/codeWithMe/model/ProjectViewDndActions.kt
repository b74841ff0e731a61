// Stand-in for the host IDE platform's generated session protocol model (not the real thing): the drag and drop
// requests a project view pane sends to the backend.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RemoteFileAddress

sealed class AbstractRdProjectViewDndAction {
  abstract val actionType: RdDndActionType
  abstract val orderType: RdDndOrderType
}

/** Nodes of the view dropped on another node of it. */
data class DndItemsInsideSelf(val ids: List<Int>, val targetNodeId: Int, override val actionType: RdDndActionType, override val orderType: RdDndOrderType) : AbstractRdProjectViewDndAction()

/** Files of the client's machine dropped on a node of the view. */
data class DndFileFromClientFsToBackend(val files: List<RemoteFileAddress>, val targetNodeId: Int, override val actionType: RdDndActionType, override val orderType: RdDndOrderType) : AbstractRdProjectViewDndAction()

/** Nodes of the view dropped outside the client's window, onto the client's file system. */
data class DndFileFromBackendToClientFs(val ids: List<Int>, override val actionType: RdDndActionType, override val orderType: RdDndOrderType) : AbstractRdProjectViewDndAction()
