/*
 * Runs mod commands through the remote executor, with and without a guest's client id current.
 * Without a guest context, an options update ends with no error message. Under the guest, a
 * composite that mixes a text edit with an options update ends with an error, while the text edit
 * on its own succeeds. Finally, the edited text is read back from the file's document.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.testutil.guestSession
import com.jetbrains.testutil.testProject
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class RemoteModCommandExecutorTest {
  /**
   * Registered as an app session when the test instance is built, and unregistered after each test
   * by tearDown.
   */
  private val guest = guestSession("intention guest").also { ClientSessionsManager.registerAppSession(it) }

  @AfterEach
  fun tearDown() = ClientSessionsManager.unregisterAppSession(guest)

  @Test
  fun `a guest's command that would change the host's options ends as an error, its text edits run`() {
    val file = object : VirtualFile() {
      override val name = "Main.kt"
      override val path = "/intentions/Main.kt"
    }
    val context = ActionContext(testProject("intentions"), file)
    val executor = RemoteModCommandExecutor()
    // The same options update and text edit are reused, so the two guest calls differ only in
    // whether the options update is included.
    val options = ModUpdateSystemOptions(mapOf("editor.tabs" to 2))
    val edit = ModUpdateFileText(file, "", "val x = 1")

    assertNull(executor.executeInBatch(context, options).errorMessage)
    ClientId.withClientId(guest.clientId) {
      assertNotNull(executor.executeInBatch(context, ModCompositeCommand(listOf(edit, options))).errorMessage)
      assertNull(executor.executeInBatch(context, edit).errorMessage)
    }
    assertEquals("val x = 1", FileDocumentManager.getInstance().getDocument(file).text)
  }
}
