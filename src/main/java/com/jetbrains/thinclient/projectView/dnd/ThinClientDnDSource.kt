/*
 * Lets the thin client project view act as a drag source: a drag starts only when the selection
 * holds project view nodes with ids, and those ids travel in a ProjectViewItems attachment
 * labelled with the first node's name. If such a drag ends without a successful drop and outside
 * the frame's root pane, a copy request from the backend to the client file system is built and
 * scheduled on the backend, away from the UI thread. Drags of local files are labelled from their
 * transferable's file list. The bundle keys for these labels come from a companion that decodes
 * strings by index and caches them.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.util.threading.coroutines.coroutineScope
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

internal class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
  /**
   * Any selection allows a drag, even one with no project view nodes; startDragging can still
   * return null, in which case no drag starts.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  /**
   * Example: with three selected nodes, one of them without an id, the attachment holds two ids
   * and takes the first node's name, even when that first node is the one without an id.
   */
  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val nodes = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
    if (nodes.isEmpty()) return null
    val name = nodes.first().name
    val ids = nodes.mapNotNull { it.id }
    if (ids.isEmpty()) return null
    val attachedObject = ThinClientDndAttachedObject.ProjectViewItems(name = name, ids = ids)
    return DnDDragStartBean(attachedObject)
  }

  /**
   * Local file drags get a label built from their file list; any other attachment type gets no
   * name.
   */
  override fun getName(bean: DnDDragStartBean): @NlsSafe String? {
    return when (val attachedObject = bean.attachedObject) {
      is ThinClientDndAttachedObject.ProjectViewItems -> attachedObject.name
      is ThinClientDndAttachedObject.LocalFiles -> getCopiedFileName(attachedObject)
      else -> null
    }
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    dragEvent ?: return
    dropEvent ?: return

    // Do nothing if the drop was successful.
    if (dropEvent.dropSuccess) return

    // Only drags started by this source carry ProjectViewItems; other attachment types, such as
    // LocalFiles, are ignored here.
    val projectViewItems = dragEvent.attachedObject
    if (projectViewItems !is ThinClientDndAttachedObject.ProjectViewItems) return

    // The coroutine is launched in the binding lifetime's scope, so it is cancelled when that
    // lifetime ends; the Swing geometry calls run on the EDT.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val frameLoc = dropEvent.location ?: return@launch
      val frameRootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
      // convertPointFromScreen changes frameLoc in place, turning screen coordinates into root
      // pane coordinates, so a drop inside the frame is not treated as a drop onto the file
      // system.
      SwingUtilities.convertPointFromScreen(frameLoc, frameRootPane)
      if (frameRootPane.contains(frameLoc)) {
        return@launch
      }

      val request = createProjectViewToClientFsDndRequest(projectViewItems) ?: return@launch
      // Scheduling runs on the Default dispatcher so the EDT stays free.
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(request, pane)
      }
    }
  }

  /** Builds a request that copies the given project view items from the backend to the client file system */
  private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction? =
    DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)

  /** Returns a display name for the dragged local files: the first file's name and the count of the others */
  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String {
    val filesTransferable = data.filesTransferable
    // A transferable that cannot provide the file list gives null, just like an unsupported
    // flavor, so a label is still produced.
    val files = try {
      if (filesTransferable != null && filesTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
        filesTransferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<*>
      }
      else null
    } catch (e: UnsupportedFlavorException) {
      null
    } catch (e: IOException) {
      null
    }
    // With files present, the label takes the first file's name and the count of the rest, so
    // three files give 2.
    return if (files.isNullOrEmpty()) {
      PlatformFrontendSplitBundle.message(decodeString(332406475, 332428902, 332428521))
    }
    else {
      PlatformFrontendSplitBundle.message(
        decodeString(332406468, -332427041, 332428521), (files.first() as File).name, files.size - 1)
    }
  }

  // Strings are kept encoded and decoded on first use.
  private companion object {
    /**
     * Indexed by the low byte of an encrypted string's first char; the value found is subtracted
     * from both per-string keys.
     */
    private val decodeOffsets = intArrayOf(
      126, 220, 176, 82, 177, 141, 184, 206, 244, 85,
      248, 17, 136, 148, 78, 19, 202, 53, 253, 79,
      60, 24, 108, 95, 121, 167, 153, 228, 132, 137,
      0, 47, 120, 123, 170, 219, 195, 142, 201, 63,
      12, 159, 240, 203, 90, 208, 89, 205, 97, 242,
      221, 36, 224, 249, 98, 118, 213, 131, 189, 250,
      14, 52, 96, 20, 233, 216, 241, 164, 128, 227,
      179, 193, 194, 100, 237, 104, 218, 94, 171, 182,
      64, 188, 130, 145, 163, 16, 222, 87, 114, 246,
      117, 236, 7, 31, 9, 173, 18, 116, 217, 178,
      80, 49, 67, 204, 215, 198, 44, 6, 70, 66,
      199, 245, 43, 234, 190, 174, 251, 102, 71, 112,
      59, 200, 22, 166, 139, 156, 21, 10, 65, 93,
      252, 192, 23, 74, 92, 50, 225, 5, 26, 207,
      84, 11, 247, 8, 119, 54, 169, 226, 57, 2,
      160, 56, 115, 152, 124, 135, 101, 68, 175, 140,
      151, 122, 111, 181, 41, 143, 196, 30, 197, 46,
      212, 186, 172, 29, 231, 25, 45, 33, 77, 105,
      255, 133, 86, 61, 32, 154, 210, 40, 99, 34,
      125, 138, 48, 42, 214, 37, 106, 55, 144, 232,
      91, 81, 75, 35, 129, 149, 72, 107, 109, 150,
      191, 238, 62, 103, 146, 58, 38, 158, 180, 28,
      4, 165, 187, 243, 155, 209, 161, 235, 162, 147,
      185, 230, 3, 183, 1, 229, 113, 127, 88, 27,
      211, 83, 134, 168, 157, 76, 110, 51, 69, 239,
      254, 15, 39, 73, 223, 13)

    /**
     * Cycled by character position, j % 7, while the blobs are unpacked.
     */
    private val blobKeys = intArrayOf(34, 126, 71, 101, 71, 115, 96)

    private val encryptedStrings: Array<String?> = arrayOfNulls(9)
    private val decodedStrings: Array<String?> = arrayOfNulls(9)

    /**
     * Each blob is cut into chunks: the first chunk's length comes from the triple, and each later
     * chunk is preceded by one char that holds its length.
     */
    init {
      var count = 0
      // Each blob holds length-prefixed chunks; the first chunk's length is given separately.
      for ((blob, firstLength, seed) in listOf(Triple("", 4, 116), Triple("", 32, 42))) {
        var start = 0
        var length = firstLength
        while (blob.isNotEmpty()) {
          val chars = blob.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            // Each char is XORed with the blob's seed combined with the cycled key.
            chars[j] = (chars[j].code xor (seed xor blobKeys[j % 7])).toChar()
          }
          encryptedStrings[count++] = String(chars).intern()
          start += length
          if (start >= blob.length) break
          length = blob[start].code
          start++
        }
      }
    }

    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the combined value form the index into both arrays.
      val index = (selector xor key xor 0x6a25) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = (encryptedStrings[index] ?: return "").toCharArray()
      val offset = decodeOffsets[chars[0].code and 0xff]
      val mixed = seed xor key
      // The low and high bytes of seed xor key, each minus the table offset, become two keys in
      // the range 0..255. For example, a low byte of 10 with an offset of 20 gives 246.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate keys. After each char, the key is rotated right by 3
      // within 8 bits and XORed with the decoded char, so every char depends on the one before it
      // of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The interned result is cached, so later calls with the same index skip decoding.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
