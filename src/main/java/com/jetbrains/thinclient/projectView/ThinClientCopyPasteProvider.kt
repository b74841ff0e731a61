package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import java.util.concurrent.ConcurrentHashMap

/** Copy, cut, paste and delete in the client's project view panes. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  /** The ids of the nodes cut and not yet pasted. */
  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()
}
