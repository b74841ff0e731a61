/*
 * Builds a ThinClientProjectViewPane over a ProjectViewPaneModel with drag and drop enabled and
 * checks what the tree shows, selects and sends back. Nodes are added as descriptors with an id
 * and a parent id, and a path where a file backs the node. The pane is then created over them
 * through ThinClientProjectViewPaneBinding. Dragging a row packs the node ids into the attached
 * object, and dropping it on another row is expected to publish a DndItemsInsideSelf action on the
 * model's dndAction signal. selectCB falls back to a node's file when the node has no id.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.vfs.LocalFileSystem
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.codeWithMe.model.ProjectViewNodeDescriptor
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.testutil.testProject
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Point
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.swing.JTree

class ThinClientProjectViewPaneTest {
  /**
   * JUnit fills this with a fresh temporary folder for each test, so Main.kt is written anew each
   * time.
   */
  @TempDir lateinit var dir: File

  private val project = testProject("demo")
  private val model = ProjectViewPaneModel("remote.project", "Project", 0, null, "ProjectViewPopupMenu", dndEnabled = true)
  private lateinit var pane: ThinClientProjectViewPane

  /** A pane over a model with the folders src (holding Main.kt) and test. */
  private fun showFiles(): File {
    val main = File(dir, "Main.kt").apply { writeText("fun main() {}") }
    // Ids 1 and 3 have no parent, so src and test are roots. Main.kt has parent 1, so it sits
    // under src, and test has no path.
    model.nodes.add(ProjectViewNodeDescriptor(1, null, "src", dir.path, RdDndTargetType.Default))
    model.nodes.add(ProjectViewNodeDescriptor(2, 1, "Main.kt", main.path, null))
    model.nodes.add(ProjectViewNodeDescriptor(3, null, "test", null, RdDndTargetType.Default))
    // The nodes are added before the pane is built, so the tree is filled from them when
    // createComponent runs.
    pane = ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, model, Lifetime.Eternal))
    pane.createComponent()
    return main
  }

  /**
   * Turns each visible row into the text of its last path component, so collapsed children do not
   * appear.
   */
  private fun rows(tree: JTree) = (0 until tree.rowCount).map { tree.getPathForRow(it).lastPathComponent.toString() }

  @Test
  fun `the pane shows the model's nodes, and a dragged node reaches the node it is dropped on`() {
    val main = showFiles()
    val tree = pane.tree
    // src starts collapsed, so only the two roots are rows until row 0 is expanded.
    assertEquals(listOf("src", "test"), rows(tree))
    tree.expandRow(0)
    assertEquals(listOf("src", "Main.kt", "test"), rows(tree))

    // Row 1 is Main.kt once src is expanded, and the data snapshot below is taken for this
    // selection.
    tree.setSelectionRow(1)
    val snapshot = mutableMapOf<DataKey<*>, Any?>()
    pane.uiDataSnapshot(object : DataSink {
      override fun <T : Any> set(key: DataKey<T>, data: T?) { snapshot[key] = data }
    })
    // The selected node's path is resolved through LocalFileSystem, so VIRTUAL_FILE is the file
    // just written on disk.
    assertEquals(LocalFileSystem.getInstance().findFileByPath(main.path), snapshot[CommonDataKeys.VIRTUAL_FILE])

    // startDragging is expected to return a bean for the selected row; the !! fails the test
    // otherwise.
    val bean = ThinClientDnDSource(pane).startDragging(DnDAction.MOVE, Point())!!
    // The attached object carries the dragged node's name and its id list, here the single id 2.
    assertEquals(ThinClientDndAttachedObject.ProjectViewItems("Main.kt", listOf(2)), bean.attachedObject)

    val sent = CompletableFuture<AbstractRdProjectViewDndAction>()
    model.dndAction.advise(Lifetime.Eternal) { sent.complete(it) }
    // Row 2 is test, with src expanded; dropping one pixel inside its bounds targets that row
    // rather than its edge.
    val onTest = tree.getRowBounds(2).location
    ThinClientDnDTarget(pane).drop(DnDEvent(bean.attachedObject, DnDAction.MOVE, Point(onTest.x + 1, onTest.y + 1)))
    // The dragged id 2 is moved inside node 3 with no ordering. sent.get waits up to 5 seconds
    // because the action arrives through the model's signal.
    assertEquals(DndItemsInsideSelf(listOf(2), 3, RdDndActionType.Move, RdDndOrderType.None), sent.get(5, TimeUnit.SECONDS))
  }

  @Test
  fun `a node without an id is selected by its file, and without a file not at all`() {
    val main = LocalFileSystem.getInstance().findFileByPath(showFiles().path)
    // A node built with a null id, so the pane can find it only through the file passed to
    // selectCB.
    val noId = ThinClientProjectViewNode(project, null)

    // Given the file, the selection completes at once and lands on the Main.kt row.
    assertTrue(pane.selectCB(noId, main, false).isDone)
    assertEquals("Main.kt", pane.tree.selectionPath.lastPathComponent.toString())
    // Without an id or a file there is nothing to select, so the promise is rejected.
    assertTrue(pane.selectCB(noId, null, false).isRejected)
  }
}
