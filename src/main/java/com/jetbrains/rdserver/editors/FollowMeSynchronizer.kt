/*
 * Mirrors what one client, whom, is looking at into another client's session, who: the leader's
 * selected text editor is opened for the follower and paired with the follower's editor through an
 * EditorToEditorSynchronizer. Construction syncs the leader's current selection, and afterwards
 * selectionChanged and openedSyncListener sync again on events raised under whom's client id.
 * synchronizedEditors holds one synchronizer per leader editor until the pair's lifetime ends.
 * Events raised under who that show a file other than whom's selection end the following, unless
 * FollowMeManager reports full sync. Log messages and dump text are assembled with decodeString.
 */
package com.jetbrains.rdserver.editors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.FileEditorManagerEvent
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.fileEditor.FileOpenedSyncListener
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createLifetime
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.testFramework.LightVirtualFile
import com.intellij.util.application
import com.jetbrains.rd.ide.document.isLocalFile
import com.jetbrains.rd.util.LogLevel
import com.jetbrains.rd.util.SwitchLogger
import com.jetbrains.rd.util.getLogger
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.intersect
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rdserver.document.BackendDocumentHost
import com.jetbrains.rdserver.followMe.FollowMeManager

/**
 * who is the client whose editors get opened and driven, whom is the client whose editor selection
 * is tracked, and lifetime bounds every synchronizer this instance installs.
 */
class FollowMeSynchronizer(
  private val lifetime: Lifetime,
  private val who: ClientId,
  private val whom: ClientId,
  private val project: Project
) : FileEditorManagerListener {
  companion object {
    /**
     * Seven masks applied by character position modulo 7, combined with the per-part mask.
     */
    private val stringMasks = intArrayOf(57, 95, 116, 102, 106, 33, 56)

    /**
     * 256 entries, so any value masked with 0xff is a valid index; decodeString picks one by the
     * low byte of an entry's first character.
     */
    private val keyOffsets = intArrayOf(
      64, 241, 168, 58, 228, 133, 152, 138, 147, 192,
      116, 102, 227, 249, 109, 8, 220, 82, 57, 180,
      146, 33, 77, 221, 89, 112, 198, 74, 142, 73,
      107, 254, 23, 67, 40, 86, 96, 204, 31, 129,
      75, 45, 210, 7, 237, 255, 214, 174, 44, 91,
      163, 117, 169, 59, 229, 136, 47, 172, 41, 153,
      70, 9, 42, 250, 79, 106, 126, 113, 245, 175,
      115, 12, 11, 39, 213, 131, 217, 10, 215, 76,
      185, 69, 13, 1, 191, 156, 14, 239, 182, 164,
      46, 80, 162, 167, 226, 157, 30, 144, 224, 119,
      66, 85, 0, 223, 22, 161, 216, 201, 26, 166,
      218, 72, 143, 130, 251, 139, 134, 196, 243, 179,
      127, 231, 230, 24, 158, 150, 50, 122, 63, 104,
      176, 235, 71, 233, 90, 248, 36, 37, 128, 200,
      32, 84, 121, 99, 29, 49, 232, 118, 211, 195,
      20, 252, 97, 205, 6, 188, 78, 132, 123, 247,
      15, 92, 3, 95, 105, 34, 206, 173, 5, 183,
      87, 165, 242, 38, 54, 27, 154, 4, 194, 151,
      141, 51, 225, 108, 53, 98, 170, 110, 240, 197,
      83, 155, 209, 246, 135, 21, 137, 212, 253, 219,
      160, 52, 94, 238, 114, 178, 19, 171, 60, 203,
      202, 186, 124, 234, 208, 189, 55, 28, 125, 16,
      43, 193, 81, 68, 62, 17, 100, 184, 93, 181,
      190, 148, 35, 177, 120, 56, 244, 207, 101, 159,
      25, 88, 65, 187, 48, 2, 103, 222, 236, 61,
      199, 111, 149, 18, 145, 140
    )

    // Unpacks the encoded string table: the first entry of each part has a fixed length,
    // every following entry is prefixed with its length
    private val encodedStrings: Array<String?> = run {
      // Same size as decodedStrings, and decodeString indexes both tables with one index.
      val table = arrayOfNulls<String>(28)
      var count = 0
      var packed = ""
      var mask = 106
      var lastPart = false
      var position = -1
      var length = 8
      while (packed.isNotEmpty()) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        var index = 0
        do {
          chars[index] = (chars[index].code xor (mask xor stringMasks[index % 7])).toChar()
          index++
        } while (index < chars.size)
        table[count++] = String(chars).intern()
        position += length
        if (position < packed.length) {
          length = packed[position].code
        } else if (lastPart) {
          break
        } else {
          packed = ""
          length = 28
          position = -1
          mask = 54
          lastPart = true
        }
      }
      table
    }

    /**
     * Filled lazily, one slot per table entry, so each entry is decoded at most once and later
     * calls return the cached string.
     */
    private val decodedStrings = arrayOfNulls<String>(28)

    // Decodes an entry of the string table and caches the result
    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits survive, and the result must fall in 0..27 or the array access
      // throws.
      val index = (id xor salt xor 0xffffec50.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = (encodedStrings[index] ?: return "").toCharArray()
      // The offset depends on the entry itself, so both keys differ from entry to entry even with
      // the same seed and salt.
      val offset = keyOffsets[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Even positions take their key from the low byte of seed xor salt; for example, a low byte
      // of 10 with offset 64 gives -54, which wraps to 202, so the key stays in 0..255.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      // Odd positions take their key from bits 8 to 15 of seed xor salt, wrapped the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each character, its key is rotated right by 3 within 8 bits and xored with the
          // decoded character, so each key depends on every earlier character of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The interned result is cached, so repeated calls with the same index return the same
      // instance.
      val result = String(chars).intern()
      decodedStrings[index] = result
      return result
    }
  }

  /**
   * One entry per leader editor keeps a second synchronizer from being installed for the same
   * editor; entries leave when the pair's lifetime terminates.
   */
  private val synchronizedEditors = hashMapOf<Editor, EditorToEditorSynchronizer>()

  /**
   * The logger name combines two decoded pieces with both client ids, so each follower and leader
   * pair logs under its own name.
   */
  private val logger: SwitchLogger = getLogger(
    decodeString(744084390 + 28006, 744084390 + 36525, 125206142496088L.toInt()) + who +
    decodeString(744084390 + 28007, -744084390 - 27401, 125206142496088L.toInt()) + whom
  )

  init {
    // open file with follower for current leader open file

    // use proper client id for getting current file in manager
    val leadEditor = ClientId.withClientId(whom) {
      FileEditorManager.getInstance(project).selectedTextEditor as? EditorImpl
    }

    // With no selected text editor nothing is synced until a later selection or open event.
    if (leadEditor != null) {
      syncFollower(leadEditor)
    }
  }

  /**
   * Set up synchronization for the leader's [leadEditor].
   * This method opens the same file for the follower and keeps the follower's editor in sync with [leadEditor].
   */
  private fun syncFollower(leadEditor: EditorImpl) {
    // Use proper client id for getting follower's editor
    val externalEditor = ClientId.withClientId(who) {
      // The lambda is inlined, so these returns leave syncFollower entirely: an editor with no
      // file, or an ignored one, opens nothing and installs nothing.
      val leadFile = FileDocumentManager.getInstance().getFile(leadEditor.document) ?: return

      if (shouldIgnore(leadFile, leadEditor)) return

      // The file is opened with focus for the follower, and only a first editor that is a
      // TextEditor backed by EditorImpl counts.
      FileEditorManager.getInstance(project).openFile(leadFile, true).firstOrNull()?.let {
        (it as? TextEditor)?.editor
      } as? EditorImpl
    }
    // The file is reopened for the follower even when the leader editor is already paired; only
    // the synchronizer setup is skipped.
    if (!synchronizedEditors.containsKey(leadEditor)) {
      if (externalEditor == null) return

      // The combined lifetime ends at the first of three events: the outer lifetime ends, the
      // leader editor is disposed, or the follower editor is disposed.
      val innerLifetime = lifetime.intersect(leadEditor.disposable.createLifetime()).intersect(externalEditor.disposable.createLifetime())
      val synchronizer = EditorToEditorSynchronizer(leadEditor, externalEditor, innerLifetime)
      synchronizer.install()
      synchronizedEditors[leadEditor] = synchronizer

      // Removing the entry lets a later event pair the same leader editor again.
      innerLifetime.onTerminationIfAlive {
        synchronizedEditors.remove(leadEditor)
      }
    }
  }

  private fun shouldIgnore(leadFile: VirtualFile, leadEditor: EditorImpl) : Boolean {
    // In-memory light files are never followed.
    if (leadFile is LightVirtualFile) return true

    if (ClientId.isCurrentlyUnderLocalId) return false

    // Ignore documents of the current session that are not local files
    val sync = BackendDocumentHost.getInstance(ClientSessionsUtil.getCurrentSession(application)).tryGetSynchronizer(leadEditor.document)
    return sync != null && !sync.documentId.isLocalFile()
  }


  override fun selectionChanged(event: FileEditorManagerEvent) {
    val leaderEditor = (event.newEditor as? TextEditor)?.editor as? EditorImpl ?: return
    // The break check comes before the leader check because it reacts to events raised under the
    // follower's id.
    if(followerBreaksFollowing(event.newEditor)) return

    if (ClientId.current != whom) return
    syncFollower(leaderEditor)
  }

  private fun followerBreaksFollowing(leadDoc: FileEditor?) : Boolean {
    // Only events under who can end the following, and full sync between the pair disables this
    // check.
    if (ClientId.current != who) return false
    if (FollowMeManager.getInstance(project).isFullSyncBetween(who, whom)) return false
    // The file selected under whom is compared with the event's file; two null files count as
    // equal, and exactly one null file breaks the following.
    val followerEditor = ClientId.withClientId(whom) {
      FileEditorManager.getInstance(project).selectedEditor
    }
    val follower = followerEditor?.file
    val leader = leadDoc?.file

    if (follower != leader) {
      val salt = 15750219866205L.toInt()
      // The message is built only when Info is enabled, so nothing is decoded or concatenated
      // otherwise.
      if (logger.isEnabled(LogLevel.Info)) {
        logger.log(
          LogLevel.Info,
          decodeString(-574741950 - 54821, 574741950 + 43919, salt) + leadDoc +
          decodeString(-574741950 - 54822, 574741950 + 56327, salt) + followerEditor,
          null
        )
      }
      if (logger.isEnabled(LogLevel.Info)) {
        logger.log(
          LogLevel.Info,
          decodeString(-574741950 - 54819, 574873020 - 57760, salt) + who +
          decodeString(-574741950 - 54820, -574741950 - 60948, salt) + whom,
          null
        )
      }
      // who is unregistered, and true tells callers to skip syncing for this event.
      FollowMeManager.getInstance(project).unregisterFollower(who)
      return true
    }
    return false
  }


  /**
   * Create openedSync listener
   */
  val openedSyncListener: FileOpenedSyncListener = object : FileOpenedSyncListener {
    override fun fileOpenedSync(source: FileEditorManager, file: VirtualFile, editorsWithProviders: List<FileEditorWithProvider>) {
      // The editor whose file is the opened file is chosen; with no match it is null and nothing
      // is synced.
      val editorWithProvider = editorsWithProviders.firstOrNull { (ed, _) -> ed.file == file }
      if(followerBreaksFollowing(editorWithProvider?.fileEditor)) return

      // As in selectionChanged, only the leader's opens drive the sync, and only after the
      // follower check has passed.
      if (ClientId.current != whom) return
      val editor = (editorWithProvider?.fileEditor as? TextEditor)?.editor as? EditorImpl ?: return
      syncFollower(editor)
    }
  }

  /**
   * Lists two decoded header lines, both client ids and whether lifetime is alive, then the dump
   * of every current synchronizer.
   */
  fun dump() : String = buildString {
    val salt = 57713342342470L.toInt()
    appendLine(decodeString(-1866830010 + 39356, 1866830010 - 57905, salt))
    appendLine(decodeString(-1866830010 + 39355, -1866830010 + 57197, salt) + who)
    appendLine(decodeString(-1866830010 + 39368, 1866830010 - 51625, salt) + whom)
    appendLine(decodeString(-1866830010 + 39369, -1866830010 + 50603, salt) + lifetime.isAlive)
    appendLine(decodeString(-1866830010 + 39366, 1866830010 - 52452, salt))
    synchronizedEditors.entries.forEach { (_, v) ->
      appendLine(v.dump())
    }
  }
}
