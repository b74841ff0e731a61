/*
 * Checks that a guest session can follow another client's editor. Once registered as a follower of
 * a leader, the guest opens the leader's selected file and takes on its caret and selection, then
 * stops following when it opens a different file itself. Each editor lookup runs under the given
 * client id, so the file editor manager returns that client's own selected editor.
 */
package com.jetbrains.rdserver.hostui

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.followMe.FollowMeManager
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import com.jetbrains.testutil.testProject

class FollowMeEditorSyncTest {
  private val project = testProject("p")
  private val leader = ClientId("leader")
  private val follower = ClientId("follower")
  /**
   * Registered with the sessions manager as soon as the test instance is built, so the follower is
   * a known guest client before it follows anyone; tearDown unregisters it.
   */
  private val followerSession = ClientAppSessionImpl(follower, ClientKind.GUEST).also { ClientSessionsManager.registerAppSession(it) }

  /**
   * A file with only a name and a root path, whose document text is filled in through the document
   * manager right after it is made.
   */
  private fun file(name: String, text: String) = object : VirtualFile() {
    override val name = name
    override val path = "/$name"
  }.also { FileDocumentManager.getInstance().getDocument(it).setText(text) }

  private fun editorOf(client: ClientId) = ClientId.withClientId(client) { FileEditorManager.getInstance(project).selectedTextEditor }

  @AfterEach
  fun tearDown() = ClientSessionsManager.unregisterAppSession(followerSession)

  @Test
  fun `the follower opens the leader's file and its caret follows the leader's edits until it opens another file`() {
    val main = file("Main.kt", "fun main() = println(42)\n")
    val manager = FileEditorManager.getInstance(project)
    ClientId.withClientId(leader) { manager.openFile(main, true) }
    // The caret is moved before following starts, so the follower's first check shows it picks up
    // the leader's current position of 4, not only later moves.
    editorOf(leader)!!.caretModel.moveToOffset(4)

    FollowMeManager.getInstance(project).registerFollower(follower, leader, false)
    val followerEditor = editorOf(follower)!!
    assertEquals(main, FileDocumentManager.getInstance().getFile(followerEditor.document))
    assertEquals(4, followerEditor.caretModel.offset)

    // Selection 13..20 is set first and the caret then moved to 20; the follower must report both
    // the caret and the selection start.
    editorOf(leader)!!.selectionModel.setSelection(13, 20)
    editorOf(leader)!!.caretModel.moveToOffset(20)
    assertEquals(20, followerEditor.caretModel.offset)
    assertEquals(13, followerEditor.selectionModel.selectionStart)

    // Opening another file as the follower ends following: its leader becomes null, and a later
    // leader move to 0 leaves the follower's caret at 20.
    ClientId.withClientId(follower) { manager.openFile(file("Other.kt", "x"), true) }
    assertNull(FollowMeManager.getInstance(project).getLeader(follower))
    editorOf(leader)!!.caretModel.moveToOffset(0)
    assertEquals(20, followerEditor.caretModel.offset)
  }
}
