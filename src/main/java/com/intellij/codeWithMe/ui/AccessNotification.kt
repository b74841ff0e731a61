/*
 * Asks the local host whether a connecting client may join, either with a per-client accept dialog
 * or with a confirmation dialog that can fall back to a notification balloon. The answer is
 * reported through a CompletableFuture<Boolean>. Both entry points return the future at once and
 * do their UI work later in an invokeLater block. Open accept dialogs are tracked per ClientId in
 * a shared map, so a new request for the same client first closes the old one. When a lifetime
 * ends, the dialog is closed and dropped from the map, and the future is completed with false.
 * Bundle keys, link references and log texts come from decodeString.
 */
package com.intellij.codeWithMe.ui

import com.intellij.codeWithMe.ClientId
import com.intellij.notification.Notification
import com.intellij.notification.NotificationListener
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.wm.WindowManager
import com.intellij.remoteDev.tests.isDistributedTestMode
import com.intellij.ui.BalloonLayoutData
import com.intellij.util.application
import com.jetbrains.codeWithMe.protocol.ConnectionToken
import com.jetbrains.rd.platform.codeWithMe.CodeWithMePlatformBundle
import com.jetbrains.rd.platform.codeWithMe.CommonNotifications
import com.jetbrains.rd.platform.codeWithMe.protocol.session.wire.ClientWireStorage
import com.jetbrains.rd.platform.codeWithMe.ui.AcceptUserDialogService
import com.jetbrains.rd.platform.codeWithMe.ui.CWMBaseAcceptUserDialog
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.HashMap
import java.util.concurrent.CompletableFuture
import javax.swing.event.HyperlinkEvent
import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.TestOnly

object AccessNotification {
    // Strings of this object are kept encoded; the table is unpacked on initialization and each entry decoded on first use.
    private val CHUNK_MASKS = intArrayOf(73, 122, 77, 49, 115, 69, 114)
    /**
     * Has 256 entries, indexed by the low byte of the first character of an encoded string;
     * decodeString subtracts the chosen entry from both starting keys.
     */
    private val KEY_SHIFTS = intArrayOf(
      46, 0, 127, 246, 242, 83, 239, 118, 223, 115, 162, 182, 171, 211, 101, 37,
      106, 89, 6, 220, 52, 47, 74, 181, 203, 7, 100, 252, 229, 186, 233, 222,
      54, 183, 55, 193, 135, 243, 15, 125, 43, 190, 108, 66, 93, 228, 34, 51,
      178, 172, 159, 24, 80, 225, 163, 44, 235, 232, 179, 23, 218, 105, 63, 3,
      120, 209, 73, 99, 53, 184, 121, 70, 132, 145, 249, 241, 169, 122, 107, 234,
      188, 91, 119, 111, 68, 2, 72, 5, 244, 103, 97, 248, 199, 92, 180, 130,
      42, 128, 77, 175, 196, 84, 117, 255, 161, 123, 14, 13, 170, 205, 134, 8,
      82, 139, 81, 33, 12, 1, 158, 9, 156, 187, 215, 104, 219, 90, 173, 112,
      30, 143, 194, 231, 49, 17, 21, 129, 217, 38, 64, 22, 58, 78, 208, 95,
      56, 148, 204, 166, 71, 87, 76, 236, 75, 116, 152, 197, 165, 224, 141, 50,
      18, 155, 254, 191, 240, 201, 40, 147, 153, 124, 167, 69, 154, 19, 16, 213,
      206, 150, 35, 251, 189, 28, 39, 168, 98, 131, 230, 237, 88, 79, 48, 62,
      133, 157, 32, 137, 45, 20, 212, 109, 10, 85, 57, 102, 176, 214, 207, 41,
      31, 200, 227, 140, 160, 216, 253, 4, 210, 94, 250, 247, 245, 198, 146, 27,
      195, 136, 177, 86, 67, 138, 221, 149, 174, 61, 36, 202, 238, 65, 59, 164,
      29, 226, 25, 114, 144, 185, 113, 26, 60, 142, 110, 11, 151, 192, 96, 126
    )
    /**
     * Initializer order matters: unpackStrings reads CHUNK_MASKS, which is declared above and is
     * therefore already set when this runs.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Caches decoded results with the same indexing as encodedStrings; each slot is filled on
     * first request and reused afterwards.
     */
    private val decodedStrings = arrayOfNulls<String>(45)

    internal val LOG = Logger.getInstance(AccessNotification::class.java)
    /**
     * Holds at most one dialog per ClientId, because addDialog replaces any existing entry through
     * removeDialog.
     */
    private val currentlyVisibleDialogs: HashMap<ClientId, CWMBaseAcceptUserDialog> = hashMapOf()

    /**
     * Shows a dialog asking whether the connection of [userName] must be accepted.
     * The returned future completes with the decision.
     */
    fun showNewAccessNotification(
      project: Project,
      lifetime: Lifetime,
      userName: String,
      clientId: ClientId,
      fingerprint: String,
      token: ConnectionToken?,
      wireStorage: ClientWireStorage?,
      dialogFactory: () -> CWMBaseAcceptUserDialog = {
        AcceptUserDialogService.getInstance().createAcceptUserDialog(project, userName, clientId)
      }
    ): CompletableFuture<Boolean> {
        // Returned before the dialog exists, it is completed later by the dialog result, by a
        // lifetime ending or by the test-mode shortcut. CompletableFuture keeps only the first
        // completion, so if the user accepts and a lifetime ends afterwards, the caller still sees
        // true.
        val result: CompletableFuture<Boolean> = CompletableFuture()
        ApplicationManager.getApplication().invokeLater {
            // A pending dialog for the same client is closed and dropped before the new one is
            // built.
            if (getDialogOrNull(clientId) != null) {
                removeDialog(clientId)
            }
            val dialog = dialogFactory()
            dialog.setFingerprintString(fingerprint)
            dialog.setToken(null, token)
            // This is null when no wire storage was given or no wire exists for this client; then
            // only the lifetime parameter can cancel the request.
            val clientLifetime = wireStorage?.findClientWire(clientId)?.clientLifetime()

            if(clientLifetime != null) {
              // When the client's own lifetime ends, its request is declined: the dialog is
              // dropped and the future gets false.
              clientLifetime.onTermination {
                removeDialog(clientId)
                result.complete(false)
              }
            }

            if (application.isDistributedTestMode) {
                // On the default local client in distributed test mode, the request is accepted
                // without showing the dialog, and the method returns before addDialog, so nothing
                // is tracked for this client.
                if (ClientId.defaultLocalId == ClientId.localId) {
                    LOG.warn(decodeString(1009763280 + 25308, -1009763280 - 19348, 1399149536741L.toInt()) + userName)
                    result.complete(true)
                    return@invokeLater
                }
                // A non-modal DialogWrapper returns from show() without waiting for the user.
                dialog.isModal = false
            }
            addDialog(clientId, dialog)
            dialog.show()
            // Only an accepted result removes the map entry here; a declined one stays until
            // removeDialog runs from a lifetime callback or from a later request for the same
            // client.
            dialog.result.whenComplete { accepted, _ ->
                result.complete(accepted)
                if (accepted) {
                    removeDialog(clientId)
                }
            }

            // This is registered after show(). A modal dialog returns from show() only once it
            // closes, so complete(false) has no effect if the result already arrived.
            lifetime.onTermination {
                dialog.close(DialogWrapper.CANCEL_EXIT_CODE)
                result.complete(false)
                removeDialog(clientId)
            }
        }
        return result
    }

  /**
   * Asks with a confirmation dialog with a checkbox whether the connection of [userName] must be accepted.
   * Depending on the exit code the returned future is completed, or a balloon with links is shown.
   */
  fun showStrictAccessNotification(
    project: Project,
    lifetime: Lifetime,
    @Nls message: String,
    userName: String
  ): CompletableFuture<Boolean> {
    val result: CompletableFuture<Boolean> = CompletableFuture()
    // Captured on the calling thread, because the invokeLater block runs later on the event
    // thread, where the current client may differ; it is restored around the exit-code handling
    // below.
    val currentClient = ClientId.currentOrNull

    ApplicationManager.getApplication().invokeLater {
      val seed = 91431785380621L.toInt()
      // The dialog runs as the local client, and its exit code is read after show() returns.
      val exitCode = ClientId.withClientId(ClientId.localId) {
        ConfirmationWithCheckboxDialog(
          message,
          CodeWithMePlatformBundle.message(
            decodeString(-521527530 + -(-6490).toChar().code, 521527530 + (-12716).toChar().code, seed)),
          arrayOf(
            CodeWithMePlatformBundle.message(
              decodeString(-521527530 + -(-6503).toChar().code, 521527530 + (-23800).toChar().code, seed)),
            CodeWithMePlatformBundle.message(
              decodeString(-521527530 + -(-6493).toChar().code, 521527530 + (-22087).toChar().code, seed))
          ),
          CodeWithMePlatformBundle.message(
            decodeString(-521527530 + -(-6492).toChar().code, 521527530 + (-1770).toChar().code, seed), userName),
          false,
          1,
          0,
          Messages.getWarningIcon(),
          null
        ).apply {
          show()
        }.exitCode
      }

      ClientId.withClientId(currentClient) {
        // OK gives true and Cancel gives false. Any other exit code leaves the future open and
        // passes it to showBalloon, whose links complete it.
        when (exitCode) {
          DialogWrapper.OK_EXIT_CODE -> {
            result.complete(true)
          }
          DialogWrapper.CANCEL_EXIT_CODE -> {
            result.complete(false)
          }
          else -> showBalloon(message, currentClient, result, project, lifetime)
        }
      }
    }

    return result
  }

  /**
   * Shows a balloon with [message] and two links in the frame of [project]; it is hidden when [lifetime] ends.
   */
  private fun showBalloon(
    message: String,
    clientId: ClientId?,
    accepted: CompletableFuture<Boolean>,
    project: Project,
    lifetime: Lifetime
  ) {
    val seed = 40764068709374L.toInt()
    // The HTML body is the message, a line break and two links. Each link reference comes from the
    // same decodeString call that the listener below compares with event.description, which is how
    // a click is mapped to an answer.
    val link = HtmlBuilder()
      .append(message)
      .br()
      .appendLink(decodeString(-534110250 - -8394, 534110250 + 5052, seed),
                  CodeWithMePlatformBundle.message(decodeString(-534110250 - -8395, -534110250 - 3908, seed)))
      .appendLink(decodeString(-534110250 - -8400, -534110250 - -23372, seed),
                  CodeWithMePlatformBundle.message(decodeString(-534110250 - -8401, 534110250 + 4505, seed)))
      .toString()
    @Suppress("DialogTitleCapitalization")
    val notification = CommonNotifications.createNotification(
      CommonNotifications.DisplayId.ACCEPT_DECLINE.value,
      CodeWithMePlatformBundle.message(decodeString(-534110250 - -8399, -534110250 - -2654, seed)),
      link
    )
    // The first link declines and the second accepts; each click completes the future and expires
    // the notification, and a description matching neither link is ignored.
    notification.setListener(
      NotificationListener { notification: Notification, event: HyperlinkEvent ->
        when (event.description) {
          decodeString(-534110250 - -8394, 534110250 + 5052, 40764068709374L.toInt()) -> {
            accepted.complete(false)
            notification.expire()
          }
          decodeString(-534110250 - -8400, -534110250 - -23372, 40764068709374L.toInt()) -> {
            accepted.complete(true)
            notification.expire()
          }
        }
      }
    ).setImportant(false)

    // Requires an open frame for project that has a balloon layout; otherwise the !! operators
    // throw NullPointerException.
    ClientId.withClientId(ClientId.localId) {
      WindowManager.getInstance().getIdeFrame(project)!!.let {
        // The balloon's disposable is nested in lifetime, so it is disposed when the lifetime
        // ends. The onTermination hook below also hides it, and with hideOnClickOutside set to
        // false, a click elsewhere does not dismiss it.
        val balloon = NotificationsManagerImpl.createBalloon(
          it,
          notification,
          /* showCallout = */ true,
          /* hideOnClickOutside = */ false,
          BalloonLayoutData.fullContent(),
          lifetime.createNestedDisposable()
        )
        it.balloonLayout!!.add(balloon)
        // Hide the balloon when the lifetime ends
        lifetime.onTermination { balloon.hide() }
      }
    }
  }

  /**
   * Returns the live map rather than a copy, so a test sees later changes.
   */
  @TestOnly
  fun getCurrentlyVisibleDialogs(): HashMap<ClientId, CWMBaseAcceptUserDialog> = currentlyVisibleDialogs

  private fun getDialogOrNull(clientId: ClientId): CWMBaseAcceptUserDialog? {
    return currentlyVisibleDialogs[clientId]
  }

  private fun addDialog(clientId: ClientId, dialog: CWMBaseAcceptUserDialog) {
    if (getDialogOrNull(clientId) != null) {
      removeDialog(clientId)
    }
    currentlyVisibleDialogs[clientId] = dialog
  }

  /**
   * Closing is posted with invokeLater while the map entry is dropped at once, so a dialog can
   * stay visible briefly after it is no longer tracked; for a client with no entry, only the log
   * line is written.
   */
  internal fun removeDialog(clientId: ClientId) {
    val seed = 5594297819574L.toInt()
    LOG.info(decodeString(2044560930 + 23764, -2044560930 - 26590, seed) + clientId +
             decodeString(2044560930 + 23765, 2044560930 + 6550, seed))
    getDialogOrNull(clientId)?.let {
      if (it.isShowing) {
        ApplicationManager.getApplication().invokeLater {
          it.close(DialogWrapper.CANCEL_EXIT_CODE)
        }
      }
    }
    currentlyVisibleDialogs.remove(clientId)
  }

  // Each packed block is a sequence of chunks, every chunk after the first one prefixed by its length.
  private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(45)
    var count = 0
    var packed = ""
    // The first block is read with these starting values. After it ends, the second block is read
    // with chunk length 26 and key 126, and the loop stops at the end of that second block.
    var chunkLength = 7
    var key = 9
    var inSecondBlock = false
    var position = -1
    while (packed.isNotEmpty()) {
      position++
      val chars = packed.substring(position, position + chunkLength).toCharArray()
      for (k in chars.indices) {
        // Each character is XORed with key xor the mask at k mod 7, so the mask pattern repeats
        // every seven characters; for k = 8 the mask is CHUNK_MASKS[1].
        chars[k] = (chars[k].code xor (key xor CHUNK_MASKS[k % 7])).toChar()
      }
      // Results fill strings in read order, so a string's index is its position across both
      // blocks.
      strings[count++] = String(chars).intern()
      position += chunkLength
      if (position < packed.length) {
        // The character right after a chunk gives the next chunk's length; position++ at the top
        // of the loop then steps over that length character.
        chunkLength = packed[position].code
        continue
      }
      if (inSecondBlock) {
        break
      }
      packed = ""
      chunkLength = 26
      key = 126
      inSecondBlock = true
      position = -1
    }
    return strings
  }

  private fun decodeString(selector: Int, key: Int, seed: Int): String {
    // Selector and seed pick the slot: they are XORed with each other and with a fixed constant,
    // and only the low 16 bits are kept.
    val index = (selector xor seed xor 0xffff8354.toInt()) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = (encodedStrings[index] ?: return "").toCharArray()
      // The low byte of the first encoded character picks the shift, so a string's keys depend on
      // its own first character.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = key xor seed
      // The low byte of key xor seed starts the even-position key and the next byte starts the
      // odd-position key. Each is reduced by shift and wrapped into 0..255; for example, 10 - 30 =
      // -20 becomes 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // Rotates the 8-bit key right by three and mixes in the character just decoded, so each
          // position's key depends on all earlier characters of the same parity; rotating 1 gives
          // 32.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[k].code) and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[k].code) and 0xff
        }
      }
      // Results are interned and cached by index only, so a later call that resolves to the same
      // index returns the cached text even if it passes a different key.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
