/*
 * Starts the thin client as an IDE and connects it to the link taken from the second command-line
 * argument. Registered argument consumers first take their prefixed arguments. The link and a user
 * name then go to a connection launcher. The companion turns entries of an encoded string table
 * into text on demand and caches each one by slot. premain runs before start and may override the
 * new-UI setting for one session; connectAndOpenProject later persists that value. The first
 * launch and every later external command line both go through connectAndOpenProject.
 */
package com.jetbrains.thinclient.starter

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.util.LocalUserSettings
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.SystemProperties
import com.intellij.util.getFragmentParameters
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.session.connection.ConnectionManagerHolder
import com.jetbrains.thinclient.session.ConnectionErrorCode
import com.jetbrains.thinclient.session.ConnectionLauncher
import com.jetbrains.thinclient.session.LinkHandler
import com.jetbrains.thinclient.lifecycle.ClientStarter
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.ApiStatus
import java.net.URI

/**
 * Base starter whose subclasses inherit the whole connect flow; it only overrides the IdeStarter
 * hooks it needs.
 */
@ApiStatus.Internal
abstract class ThinClientStarterBase: IdeStarter() {
  companion object {
    /**
     * Character i of an entry is XORed with the block key combined with BLOCK_KEYS[i % 7], so the
     * per-character key pattern repeats every seven characters.
     */
    private val BLOCK_KEYS = intArrayOf(115, 56, 78, 50, 47, 16, 25)

    /**
     * A 256-entry table indexed by the low byte of an entry's first character; it gives the shift
     * that decodeString subtracts from both starting keys.
     */
    private val KEY_SHIFTS = intArrayOf(
      125, 3, 63, 130, 255, 104, 166, 161, 28, 145, 233, 64, 30, 115, 82, 6,
      58, 80, 29, 192, 234, 70, 204, 76, 217, 24, 97, 207, 205, 228, 44, 183,
      25, 112, 84, 168, 244, 103, 110, 144, 155, 158, 150, 109, 202, 98, 175, 39,
      22, 46, 172, 176, 100, 2, 117, 60, 221, 189, 47, 120, 83, 135, 21, 38,
      0, 92, 57, 147, 131, 74, 180, 96, 248, 86, 20, 111, 148, 101, 208, 72,
      94, 188, 32, 23, 132, 151, 75, 140, 197, 141, 237, 209, 232, 240, 210, 169,
      222, 235, 88, 177, 124, 243, 127, 142, 170, 116, 134, 15, 7, 133, 167, 90,
      26, 181, 62, 220, 193, 51, 156, 114, 18, 159, 173, 41, 107, 8, 10, 229,
      40, 152, 211, 223, 119, 245, 1, 61, 11, 230, 85, 160, 48, 5, 212, 27,
      247, 179, 65, 171, 102, 59, 105, 185, 206, 87, 238, 184, 254, 149, 190, 194,
      95, 108, 78, 16, 219, 36, 163, 242, 249, 45, 50, 138, 195, 251, 201, 224,
      55, 239, 126, 153, 68, 13, 246, 129, 73, 34, 122, 231, 164, 66, 43, 178,
      99, 215, 241, 227, 12, 225, 162, 91, 35, 136, 17, 253, 52, 198, 56, 37,
      146, 106, 182, 118, 19, 123, 89, 174, 213, 143, 71, 14, 4, 252, 9, 139,
      69, 54, 226, 53, 113, 165, 93, 81, 31, 154, 67, 186, 218, 137, 200, 250,
      49, 77, 121, 216, 157, 33, 196, 236, 199, 187, 214, 42, 128, 191, 203, 79,
    )

    /**
     * Property initializers run in declaration order, so this table and DECODED_STRINGS exist
     * before THIN_CLIENT_COMMAND is decoded.
     */
    private val ENCODED_STRINGS: Array<String?> = unpackStrings()

    private val DECODED_STRINGS = arrayOfNulls<String>(32)

    /**
     * Exposed as a plain static field so Java callers can read the decoded command name.
     */
    @JvmField
    val THIN_CLIENT_COMMAND: String = decodeString(-170941006, 170926832, 61804408441588L.toInt())

    private val logger = Logger.getInstance(ThinClientStarterBase::class.java)

    /**
     * The second block is written starting at the count returned by the first, so their entries
     * sit back to back in one 32-slot table.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(32)
      val count = unpackBlock("", 42, 34, strings, 0)
      unpackBlock("", 16, 2, strings, count)
      return strings
    }

    // Each block holds length-prefixed entries; the length of the first entry is passed separately.
    private fun unpackBlock(block: String, firstLength: Int, blockKey: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      // Each pass decodes length characters at position and stores the interned result. The
      // character right after that entry gives the next entry's length. The method returns the
      // index after the last stored entry.
      while (block.isNotEmpty()) {
        val chars = block.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (blockKey xor BLOCK_KEYS[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Stops as soon as an entry reaches the block end, so no length character is read past it.
        if (position >= block.length) return count
        length = block[position].code
        position++
      }
      return count
    }

    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The slot comes from index XOR salt, masked to 16 bits. A cached result returns at once, so
      // each slot is decoded at most once.
      val slot = (index xor salt xor 0x2f59) and 0xffff
      DECODED_STRINGS[slot]?.let { return it }
      // A slot with no entry returns early without caching, so later calls check it again.
      val chars = (ENCODED_STRINGS[slot] ?: return "").toCharArray()
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Even and odd positions use separate running keys, taken from the low and second bytes of
      // seed XOR salt minus the shift and wrapped into 0..255. Example: low byte 10 and shift 30
      // give -20, corrected to 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The key is rotated right by three within a byte, mixed with the character just decoded
          // and masked to 0..255. Each key therefore depends on the text decoded so far, so an
          // entry must be decoded from its start.
          evenKey = ((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code and 0xff
        }
      }
      val decoded = String(chars).intern()
      DECODED_STRINGS[slot] = decoded
      return decoded
    }
  }

  /**
   * Set by premain when the session's new-UI value was overridden; connectAndOpenProject reads it
   * to persist that value on the EDT.
   */
  internal var needsToStoreNewUiInStart: Boolean = false

  override fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  /**
   * Runs the startup connect path with no scope for the argument consumers, then suspends until
   * the connection state is Connected or Terminated. Connected maps to OK, and Terminated passes
   * on its exit code and message.
   */
  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    logger.info(decodeString(-45483172, -45488135, 77163336946693L.toInt()))
    connectAndOpenProject(args, asyncCoroutineScope = null)
    val result =
      ConnectionManagerHolder.session().connection().stateFlow().first { it is ConnectionStateKind.Connected || it is ConnectionStateKind.Terminated }
    logger.info(decodeString(-45483171, -45509201, 77163336946693L.toInt()))
    when (result) {
      is ConnectionStateKind.Connected -> return CliResult.OK
      is ConnectionStateKind.Terminated -> return CliResult(result.exitCode, result.message)
      else -> throw IllegalStateException(decodeString(-45483169, -45490496, 77163336946693L.toInt()) + result)
    }
  }

  override fun premain(args: List<String>) {
    val uri = URI(args[1])
    // Returns early when the link has no such fragment parameter. Also returns when the parameter
    // matches the current UI, so only a real change is overridden and flagged. args[1] must exist.
    val newUi = getFragmentParameters(uri)[decodeString(-511926085, 511919140, 86766417383396L.toInt())]?.toBoolean() ?: return
    if (newUi == ExperimentalUI.isNewUI()) return
    logger.info(decodeString(-511926086, 511924794, 86766417383396L.toInt()) + newUi)
    NewUiValue.overrideNewUiForOneRemDevSession(newUi)
    needsToStoreNewUiInStart = true
  }

  override suspend fun start(args: List<String>) {
    logger.info(decodeString(-1256458857, 1256485396, 108154609982150L.toInt()))

    // Registers the arguments before super.start, so a restart reuses them.
    Restarter.setMainAppArgs(args)
    super.start(args)

    logger.info(decodeString(-1256458858, -1256457953, 108154609982150L.toInt()))
  }

  protected override suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope, publisher: AppLifecycleListener) {
    span(decodeString(-691795725, -691797930, 123638531762081L.toInt())) {
      publisher.appFrameCreated(args)
    }

    // In headless mode the start event is recorded inline. Otherwise it runs in a child coroutine
    // of cs while connecting proceeds.
    if (app.isHeadlessEnvironment) {
      LifecycleUsageTriggerCollector.onIdeStart()
    }
    else {
      cs.launch {
        LifecycleUsageTriggerCollector.onIdeStart()
      }
    }

    connectAndOpenProject(args, cs)
  }

  private fun runArgConsumers(args: List<String>, cs: CoroutineScope?): List<String> {
    val copy = args.toMutableList()
    // The loop iterates the original list and removes from the copy, avoiding modification during
    // iteration. If two consumers match one argument, only the first removal succeeds and the
    // second logs a warning.
    args.forEach { arg ->
      ThinClientStarterArgConsumer.EP.forEachExtensionSafe { consumer ->
        val prefix = decodeString(1889938572, 1889942388, 114127760917442L.toInt()) + consumer.argName + ""
        if (arg.startsWith(prefix)) {
          logger.info(decodeString(1889938563, 1889932660, 114127760917442L.toInt()) + consumer.javaClass.name + decodeString(1889938562, -1889944253, 114127760917442L.toInt()) + arg)
          // replace strips every occurrence of the prefix, not just the leading one, before
          // trimming.
          consumer.consume(arg.replace(prefix, "").trim(), cs)
          if (!copy.remove(arg)) {
            logger.warn(decodeString(1889938561, 1889949680, 114127760917442L.toInt()) + consumer.argName + decodeString(1889938560, 1889932864, 114127760917442L.toInt()))
          }
        }
      }
    }
    return copy
  }

  internal suspend fun connectAndOpenProject(
    args: List<String>,
    asyncCoroutineScope: CoroutineScope?,
  ) {
    val link = args[1]
    LinkHandler.onLinkReceived(link)

    // Consumed arguments are removed first, which shifts positions. With one consumed argument at
    // index 2, the original index-3 argument becomes the user name.
    val unhandledArgs = runArgConsumers(args, asyncCoroutineScope)

    ConnectionManagerHolder.updateLink(URI.create(link))

    if (needsToStoreNewUiInStart) {
      // Any modality lets this persisting step run even while a modal dialog is open.
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    var username = unhandledArgs.getOrNull(2) ?: LocalUserSettings.userName
    val newUiInLink = getFragmentParameters(URI(link))[decodeString(-2136735558, -2136714249, 123207590096877L.toInt())]?.toBoolean()

    // An open project is looked up only when the link states a new-UI value. If one exists with a
    // different value, the session terminates before the link is marked handled.
    val existingProject = newUiInLink?.let {
      ProjectManager.getInstance().openProjects.firstOrNull()
    }
    if (existingProject != null && newUiInLink != ExperimentalUI.isNewUI()) {
      ConnectionManagerHolder.updateState(
        ConnectionStateKind.Terminated(
          ConnectionErrorCode.TWO_CLIENTS_DIFFERENT_NEW_UI.code,
          PlatformFrontendSplitBundle.message(decodeString(-2136735580, 2136724138, 123207590096877L.toInt()))
        )
      )
      return
    }

    // With no open project, a new-UI mismatch is only logged.
    if (newUiInLink != null && newUiInLink != ExperimentalUI.isNewUI()) {
      logger.info(decodeString(-2136735579, -2136730966, 123207590096877L.toInt()) + newUiInLink + decodeString(-2136735578, -2136707392, 123207590096877L.toInt()) + ExperimentalUI.isNewUI() + decodeString(-2136735577, -2136704153, 123207590096877L.toInt()))
    }

    // A rejected name falls back to the system user name, and the stored setting is replaced too
    // when it is rejected as well.
    if (isUsernameFromCommandLineBug(username)) {
      username = SystemProperties.getUserName()
      if (isUsernameFromCommandLineBug(LocalUserSettings.userName)) {
        LocalUserSettings.userName = SystemProperties.getUserName()
      }
    }

    LinkHandler.onLinkHandled()

    val flowArguments = ConnectionFlowArguments(username, URI.create(link))
    val starter = ConnectionLauncher.prepare(flowArguments)
    // A ClientStarter result means the connection launched in another process, so the state is set
    // to Terminated instead of starting here.
    if (starter is ClientStarter){
      logger.error(decodeString(-2136735584, 2136718998, 123207590096877L.toInt()))
      ConnectionManagerHolder.updateState(
        ConnectionStateKind.Terminated(
          ConnectionErrorCode.LAUNCHED_IN_OTHER_PROCESS.code,
          PlatformFrontendSplitBundle.message(decodeString(-2136735583, 2136722192, 123207590096877L.toInt()))
        )
      )
    } else {
      starter.start()
    }
  }

  /**
   * Returns true when the name starts with either of two decoded prefixes.
   */
  private fun isUsernameFromCommandLineBug(username: String) =
    username.startsWith(decodeString(33588170, -33619867, 106712791035023L.toInt())) ||
    username.startsWith(decodeString(33588171, 33605982, 106712791035023L.toInt()))
}
