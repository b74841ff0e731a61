package com.jetbrains.rdserver.clipboard

import com.intellij.idea.AppMode
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

/**
 * The intermediate rules to process clipboard content.
 */


/**
 * Converts system clipboard content into model.
 */
fun wrapClipboardTransferableIntoModel(content: Transferable?, internal: Boolean): ClipboardContent {
  val textFlavor = when (content?.isDataFlavorSupported(DataFlavor.stringFlavor)) {
    true -> try {
      content.getTransferData(DataFlavor.stringFlavor) as? String
    }
    catch (e: UnsupportedFlavorException) {
      null
    }
    catch (e: IOException) {
      null
    }
    else -> null
  } ?: ""


  val uploadingCandidates: List<RemoteFileAddress> = chooseUploadingCandidates(content)
  return ClipboardContent(textFlavor, uploadingCandidates, internal)
}

/**
 * Prefers the encoded remote file list; otherwise turns the copied local files into addresses
 * with this machine as their origin.
 */
@Suppress("UNCHECKED_CAST")
private fun chooseUploadingCandidates(content: Transferable?): List<RemoteFileAddress> {
  val strictlyEncodedFiles = when (content?.isDataFlavorSupported(remoteFileListDataFlavor)) {
    true -> try {
      content.getTransferData(remoteFileListDataFlavor) as? List<RemoteFileAddress>
    }
    catch (e: UnsupportedFlavorException) {
      null
    }
    catch (e: IOException) {
      null
    }
    else -> null
  }
  if (!strictlyEncodedFiles.isNullOrEmpty()) return strictlyEncodedFiles


  val unencodedFiles = when (content?.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
    true -> try {
      content.getTransferData(DataFlavor.javaFileListFlavor) as? List<*>
    }
    catch (e: UnsupportedFlavorException) {
      null
    }
    catch (e: IOException) {
      null
    }
    else -> null
  }

  return unencodedFiles.orEmpty().map {
    toRemoteFileAddress((it as File).absolutePath)
  }
}

fun toRemoteFileAddress(localFilePath: String): RemoteFileAddress {
  val origin = if (AppMode.isRemoteDevHost()) {
    SplitIde.Host
  }
  else {
    SplitIde.Client
  }
  return RemoteFileAddress(localFilePath, origin)
}

/**
 * Modifies clipboard content for local clipboard.
 * @param acceptableOrigin only remote files with this [com.jetbrains.rd.ide.model.RemoteFileAddress.origin] are kept
 */
fun extractClipboardTransferableFromModel(model: ClipboardContent, acceptableOrigin: SplitIde): Transferable {
  val textContent = StringSelection(model.text)
  val fromOriginTransferable = model.remoteFiles
    .let {
      it.filter { file -> file.origin == acceptableOrigin }
    }
    .takeIf { it.isNotEmpty() }
    ?.let { RemoteFileListTransferable(it) }
    ?: return textContent
  return CompoundTransferable(textContent, fromOriginTransferable)
}


/**
 * Reads clipboard data of the given flavor, or null if it is missing or can't be read.
 */
@RequiresEdt
internal inline fun <reified T> extractTransferDataOfType(content: Transferable?, flavor: DataFlavor): T? {
  return when (content?.isDataFlavorSupported(flavor)) {
    true -> try {
      content.getTransferData(flavor) as? T
    }
    catch (e: UnsupportedFlavorException) {
      null
    }
    catch (e: IOException) {
      null
    }
    else -> null
  }
}
