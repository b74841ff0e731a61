/*
 * Puts a list of remote file addresses on the clipboard under its own JVM-local flavor, and merges
 * several transferables into one. The single transferable serves only that flavor and returns its
 * list as given. The compound one offers the union of its parts' flavors and delegates each
 * request to a part.
 */
package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.RemoteFileAddress
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException

/** Flavor of a list of [RemoteFileAddress] put on the clipboard. */
val remoteFileListDataFlavor: DataFlavor = DataFlavor(
  DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.List", "Remote file list", RemoteFileAddress::class.java.classLoader)

/**
 * Anything but remoteFileListDataFlavor is refused with UnsupportedFlavorException.
 */
class RemoteFileListTransferable(private val files: List<RemoteFileAddress>) : Transferable {
  override fun getTransferDataFlavors(): Array<DataFlavor> = arrayOf(remoteFileListDataFlavor)
  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = flavor == remoteFileListDataFlavor
  override fun getTransferData(flavor: DataFlavor): Any =
    if (isDataFlavorSupported(flavor)) files else throw UnsupportedFlavorException(flavor)
}

/** Offers the flavors of all parts; a flavor is served by the first part that supports it. */
class CompoundTransferable(private vararg val parts: Transferable) : Transferable {
  /**
   * Parts offering [A, B] and [B, C] give [A, B, C].
   */
  override fun getTransferDataFlavors(): Array<DataFlavor> = parts.flatMap { it.transferDataFlavors.asList() }.distinct().toTypedArray()
  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = parts.any { it.isDataFlavorSupported(flavor) }
  /**
   * Part order sets priority: when two parts support a flavor, only the earlier one is asked.
   */
  override fun getTransferData(flavor: DataFlavor): Any =
    (parts.firstOrNull { it.isDataFlavorSupported(flavor) } ?: throw UnsupportedFlavorException(flavor)).getTransferData(flavor)
}
