/*
 * Checks the clipboard model rules in host mode. Wrapping text plus files gives a model holding
 * the text and remote files marked as coming from the host. Extracting that model gives the file
 * list only to the host side, while both sides get the text. Host mode is switched off again in
 * finally.
 */
package com.jetbrains.rdserver.backend

import com.intellij.idea.AppMode
import com.jetbrains.rd.ide.model.SplitIde
import com.jetbrains.rdserver.clipboard.extractClipboardTransferableFromModel
import com.jetbrains.rdserver.clipboard.remoteFileListDataFlavor
import com.jetbrains.rdserver.clipboard.wrapClipboardTransferableIntoModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.io.File

class ClipboardRulesTest {
  private class TextAndFiles(val text: String, val files: List<File>) : Transferable {
    /**
     * Offers a string and a file list; getTransferData returns the file list for every flavor
     * other than the string one.
     */
    override fun getTransferDataFlavors() = arrayOf(DataFlavor.stringFlavor, DataFlavor.javaFileListFlavor)
    override fun isDataFlavorSupported(flavor: DataFlavor) = flavor in transferDataFlavors
    override fun getTransferData(flavor: DataFlavor): Any = if (flavor == DataFlavor.stringFlavor) text else files
  }

  @Test
  fun `host files keep their origin and reach only the side that accepts it`() {
    AppMode.setRemoteDevHost(true)
    try {
      val model = wrapClipboardTransferableIntoModel(TextAndFiles("copied", listOf(File("/tmp/a.txt"))), internal = false)
      assertEquals("copied", model.text)
      // One file in gives one remote file entry, and its origin is the host.
      assertEquals(listOf(SplitIde.Host), model.remoteFiles.map { it.origin })

      val forHost = extractClipboardTransferableFromModel(model, SplitIde.Host)
      assertEquals("copied", forHost.getTransferData(DataFlavor.stringFlavor))
      assertEquals(model.remoteFiles, forHost.getTransferData(remoteFileListDataFlavor))

      val forClient = extractClipboardTransferableFromModel(model, SplitIde.Client)
      assertEquals("copied", forClient.getTransferData(DataFlavor.stringFlavor))
      // The client side gets no remote file flavor at all, not just an empty list.
      assertFalse(forClient.isDataFlavorSupported(remoteFileListDataFlavor))

      // a model already carrying encoded remote files is taken over as is
      assertEquals(model.remoteFiles, wrapClipboardTransferableIntoModel(forHost, internal = true).remoteFiles)
    }
    finally {
      AppMode.setRemoteDevHost(false)
    }
  }
}
