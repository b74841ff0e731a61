// Stands in for the backend platform's patch engine (not the real thing): it collects the changes made in an open
// session into one patch; nothing is sent from here.
package com.jetbrains.rd.platform.codeWithMe.patchEngine

import com.jetbrains.rd.ide.model.RdInitialCaret
import com.jetbrains.rd.ide.model.RdInitialText
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.RdPatchChange
import com.jetbrains.rdserver.document.DocumentSynchronizer
import com.jetbrains.rdserver.editors.EditorSynchronizer

/** Where the changes of an open patch session are made. */
class ChangeScope {
  internal val changes = mutableListOf<RdPatchChange>()

  fun DocumentSynchronizer.sendInitialTextChange() {
    changes += RdInitialText(documentId, document.text)
  }

  fun EditorSynchronizer.sendInitialCaretState() {
    textControlId?.let { changes += RdInitialCaret(it, editor.caretModel.offset) }
  }
}

class PatchSession(val name: String) {
  val changeScope = ChangeScope()
  val patch: RdPatch get() = RdPatch(changeScope.changes.toList())
}

/** Holds a session open until it is closed. */
class PatchSessionToken(private val engine: PatchEngine, val session: PatchSession) : AutoCloseable {
  override fun close() = engine.closeCurrentSession(session.name)
}

class PatchEngine {
  private val sessions = ArrayDeque<PatchSession>()

  val hasActivePatch: Boolean @Synchronized get() = sessions.isNotEmpty()

  /** Opens a session whose changes accumulate into one patch. */
  @Synchronized
  fun openAccumulatingSession(sendOnClose: Boolean, name: String): PatchSessionToken =
    PatchSessionToken(this, PatchSession(name).also { sessions.addLast(it) })

  @Synchronized
  fun closeCurrentSession(reason: String) {
    sessions.removeLastOrNull()
  }
}
