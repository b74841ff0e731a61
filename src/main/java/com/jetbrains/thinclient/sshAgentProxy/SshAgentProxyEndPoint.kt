/*
 * Serves SSH agent requests that reach this client through the session's protocol model, answering
 * identity listings and sign requests with a local agent connection. appSessionInitialized binds
 * both request handlers to a background scheduler and keeps the model's enabled flag in step with
 * the forwarding settings. Each request passes through configureConnectionWithUserNotification,
 * which reuses stored valid parameters or asks the user in a blocking dialog.
 * createConnectionFromParams then opens either a single-key isolated agent or the agent found
 * through SshConnectionService. Failures become notifications plus empty or failure results
 * instead of exceptions, and log and message texts are decoded on demand from a companion string
 * table.
 */
package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.util.NlsContexts
import com.intellij.ssh.SshConnectionService
import com.intellij.util.application
import com.intellij.util.text.nullize
import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshKeyIdentity
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.createBackgroundScheduler
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionLinkService
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rdclient.client.protocol
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.state.SshAgentForwardingSettings
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.CoroutineScope

/**
 * Acts as a ClientSessionListener, so its work starts only when a client app session is
 * initialized; coroutineScope is passed to the auth dialog.
 */
class SshAgentProxyEndPoint(private val coroutineScope: CoroutineScope) : ClientSessionListener {
  companion object {
    // Per-position xor mask applied to the chunks of the encrypted string table
    private val STRING_TABLE_MASK = intArrayOf(76, 47, 82, 8, 87, 93, 61)

    // Key shift selected by the first character of an encrypted string
    private val STRING_KEY_SHIFTS = intArrayOf(
      98, 180, 227, 194, 249, 65, 224, 31, 225, 207, 124, 82, 11, 242, 18, 193,
      30, 26, 133, 54, 35, 44, 80, 172, 217, 9, 173, 157, 138, 69, 200, 13,
      149, 148, 105, 233, 33, 161, 15, 204, 85, 170, 162, 107, 229, 36, 135, 5,
      70, 6, 48, 179, 112, 102, 47, 150, 159, 86, 104, 176, 184, 40, 41, 28,
      178, 182, 216, 76, 181, 237, 23, 46, 92, 74, 166, 187, 171, 52, 62, 205,
      42, 130, 88, 0, 236, 3, 140, 128, 21, 118, 115, 116, 19, 211, 53, 152,
      68, 2, 190, 22, 12, 134, 131, 90, 91, 250, 125, 51, 165, 136, 198, 108,
      219, 37, 158, 208, 120, 203, 43, 67, 168, 4, 243, 29, 232, 199, 209, 16,
      218, 89, 195, 64, 34, 24, 255, 214, 126, 121, 155, 186, 254, 231, 55, 174,
      79, 25, 83, 164, 96, 57, 221, 72, 251, 248, 230, 145, 111, 27, 78, 201,
      75, 101, 160, 39, 212, 8, 94, 56, 117, 147, 177, 154, 163, 110, 175, 210,
      234, 73, 215, 123, 143, 59, 103, 146, 220, 17, 153, 127, 122, 142, 49, 223,
      191, 129, 84, 151, 226, 239, 156, 253, 222, 63, 228, 137, 252, 247, 45, 183,
      139, 132, 241, 213, 7, 50, 188, 109, 77, 58, 246, 95, 38, 71, 167, 60,
      97, 10, 119, 81, 100, 144, 206, 32, 20, 113, 61, 1, 244, 66, 192, 238,
      240, 106, 245, 93, 197, 185, 99, 196, 114, 87, 14, 141, 189, 169, 202, 235)

    /**
     * Built once when the companion initializes; each slot holds one unmasked string or stays
     * null.
     */
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Cache used by decodeString so each index is decoded at most once; its 43 slots match the
     * table built by loadEncodedStrings.
     */
    private val decodedStrings = arrayOfNulls<String>(43)

    /**
     * These initializers call decodeString, so they must stay below encodedStrings and
     * decodedStrings; companion properties initialize in order, and moving them up would make
     * decodeString read uninitialized arrays.
     */
    private val notificationGroupId: String = decodeString(-2070398992, 2070402983, 20416049970930L.toInt())
    private val unknownError: String = decodeString(-2070398989, -2070406131, 20416049970930L.toInt())

    private val logger = Logger.getInstance(SshAgentProxyEndPoint::class.java)

    // Splits the packed data into length-prefixed chunks and unmasks each of them
    private fun loadEncodedStrings(): Array<String?> {
      // Both data/key pairs fill this one array, and count keeps rising across them, so the second
      // pair's strings follow the first's.
      val strings = arrayOfNulls<String>(43)
      var count = 0
      for ((data, key) in listOf("" to 75, "" to 62)) {
        // The first chunk has a fixed length of 14 and no length prefix; offset starts at -1 so
        // the first increment lands on 0.
        var chunkLength = 14
        var offset = -1
        while (data.isNotEmpty()) {
          // For example, the first pass reads chars 0..13 and moves offset to 14; the char at 14
          // becomes the next length, and the next increment skips it so reading resumes at 15.
          offset++
          val chars = data.substring(offset, offset + chunkLength).toCharArray()
          for (j in chars.indices) {
            // Each char is xored with the pair's key and a mask entry that cycles every 7
            // positions, so char 9 of a chunk uses mask entry 2.
            chars[j] = (chars[j].code xor (key xor STRING_TABLE_MASK[j % 7])).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += chunkLength
          if (offset >= data.length) break
          // The char just after a chunk is read as the next chunk's length by its code.
          chunkLength = data[offset].code
        }
      }
      return strings
    }

    private fun decodeString(id: Int, seed: Int, salt: Int): String {
      // The slot index comes from xoring id, salt and a constant, keeping only the low 16 bits.
      val index = (id xor salt xor 0xffffc92b.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = (encodedStrings[index] ?: return "").toCharArray()
      // The low byte of the first masked char selects a shift that both keys subtract.
      val shift = STRING_KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The even-position key is the low byte of seed xor salt minus the shift, wrapped into
      // 0..255; for example 10 - 200 = -190 becomes 66.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key uses the second byte of seed xor salt in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each char the key is rotated right by three bits within one byte and xored with
          // the char just produced, so every output depends on all earlier outputs of the same
          // parity.
          evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The result is interned and cached, so later calls with the same index return it from the
      // cache.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Created on the first specified-key request and reused afterwards; it receives IDE ask-pass
   * support and a supplier for the msys agent directory.
   */
  private val getIsolatedAgentConnector by lazy {
    val askPassSupport = IsolatedSshAgentConnector.createIdeaAskPassSupport()
    IsolatedSshAgentConnector.createConnector(askPassSupport, {
      MsysSshAgentBinariesLocator.msysSshAgentDirectory.toFile()
    })
  }

  /**
   * Returns a connection over the agent connector from SshConnectionService, or null after telling
   * the user that none was found.
   */
  private fun getSshAgentConnection(): SshAgentConnection? {
    val connector = SshConnectionService.getInstance().agentProxyConnectorFactory.get()
    return if (connector != null) {
      // The level check skips decoding and string building when tracing is off.
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(1655020890 + 29577, -1655020890 - (-29350).toChar().code, 40375332493769L.toInt()) + connector.second)
      }
      // Only the pair's first element is used for the connection; the second is only logged.
      SshAgentConnectionOverProxy(AgentProxy(connector.first))
    }
    else {
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(1655020890 + 29574, -1655020890 - (-12692).toChar().code, 40375332493769L.toInt()), null)
      }
      notify(PlatformFrontendSplitBundle.message(decodeString(1655020890 + 29575, -1655020890 - (-17974).toChar().code, 40375332493769L.toInt())), NotificationType.INFORMATION)
      null
    }
  }

  /**
   * Registers the callbacks before publishing enabled, so the handlers are in place when the flag
   * first becomes visible on the model.
   */
  override fun appSessionInitialized(
    lifetime: Lifetime,
    session: ClientAppSession
  ) {
    val backgroundScheduler = lifetime.createBackgroundScheduler(this::class.java.name)
    val model = session.protocol.sshAgentProxyModel
    initCallbacks(model, backgroundScheduler)
    val defaultEnableRemoteSshKeyForwarding = SshAgentForwardingSettings.getInstance().forwardingEnabled
    model.enabled.set(defaultEnableRemoteSshKeyForwarding)
    // The subscription is tied to a disposable nested in the session lifetime, so settings changes
    // stop reaching the model when the session ends.
    application.messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(SshAgentForwardingSettingsListener.TOPIC, object : SshAgentForwardingSettingsListener {
        override fun forwardingEnabledChanged(enabled: Boolean) {
          model.enabled.set(enabled)
        }
      })
  }

  /**
   * Both handlers run on the background scheduler because each may block inside invokeAndWait
   * until the user closes the auth dialog.
   */
  private fun initCallbacks(model: SshAgentProxyModel, backgroundScheduler: IScheduler) {
    model.requestIdentities.set(null, backgroundScheduler, ::requestIdentitiesCallback)
    model.signRequest.set(null, backgroundScheduler, ::signRequestCallback)
  }

  /**
   * Decides whether this request may use an agent: null when forwarding is off or the user
   * declines, a connection from stored valid parameters without asking, or otherwise a connection
   * built from what the user confirms in the dialog.
   */
  private fun configureConnectionWithUserNotification(operationComment: String, requesterProcess: SshRequesterProcessInfo): SshAgentConnection? {
    val sshSettings = SshAgentForwardingSettings.getInstance()
    if (!sshSettings.forwardingEnabled) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-930334860 - 3974, -930334860 - 2657, 68634507734722L.toInt()))
      }
      return null
    }

    // A missing client is only traced; the method carries on regardless.
    val client = ConnectionLinkService.getInstance().getClient()
    if (client == null) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-930334860 - 3987, -930334860 + 12965, 68634507734722L.toInt()))
      }
    }

    // Will read state from DialogWrapper below
    val authDialogState = sshSettings.lastDialogAuthState ?: AuthDialogState()
    val currentSessionParams = sshSettings.connectionParams
    // Valid stored parameters skip the dialog entirely.
    if (currentSessionParams != null && currentSessionParams.isConnectionParametersValid()) {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-930334860 - 3988, -930334860 - 11111, 68634507734722L.toInt()) + currentSessionParams)
      }
      return createConnectionFromParams(currentSessionParams)
    } else {
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-930334860 - 3985, 930334860 - 10622, 68634507734722L.toInt()))
      }
    }

    var userAllowedInDialog = false
    // invokeAndWait blocks this background thread until the dialog closes, so userAllowedInDialog
    // is final before it is read below.
    application.invokeAndWait {
      val dialog = SshAuthRequestDialog(coroutineScope, authDialogState, requesterProcess)
      val exitCode = dialog.show()
      userAllowedInDialog = exitCode == DialogWrapper.OK_EXIT_CODE
      if (userAllowedInDialog) {
        // The dialog was handed authDialogState; applyChangesToState runs only on OK, so a
        // cancelled dialog leaves nothing to persist.
        dialog.applyChangesToState()
      }
    }
    // The dialog state is saved on every OK, whatever access type was chosen.
    if (userAllowedInDialog) {
      // persist
      sshSettings.lastDialogAuthState = authDialogState
      // AllowForSession also stores the chosen params as currentSessionParams; AllowForThisRequest
      // stores nothing more and only traces.
      when (authDialogState.accessType) {
        ProvideAccessType.AllowForSession -> {
          sshSettings.currentSessionParams = authDialogState.connectionParams
        }
        ProvideAccessType.AllowForThisRequest -> {
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(-930334860 - 3983, 930334860 - 9124, 68634507734722L.toInt()))
          }
        }
      }
    } else {
      if (logger.isDebugEnabled) {
        logger.debug("" + operationComment + decodeString(-930334860 - 3986, -930334860 + 2626, 68634507734722L.toInt()), null)
      }
      // Declining yields null, which each callback turns into an empty or failure result.
      return null
    }

    return createConnectionFromParams(authDialogState.connectionParams)
  }

  /**
   * Any Throwable in either branch is logged, reported as an information notification with the
   * exception message or a fallback text, and turned into null.
   */
  private fun createConnectionFromParams(connectionParams: ConnectionParams): SshAgentConnection? {
    return if (connectionParams.forwardingType == ForwardingType.SpecifiedKey) {
      try {
        // Clearing first leaves the shared isolated agent holding only the one key chosen for this
        // request.
        getIsolatedAgentConnector.clearKeys()
        getIsolatedAgentConnector.addSshKey(File(connectionParams.resolvedKeyPath))
        SshAgentConnectionOverProxy(AgentProxy(getIsolatedAgentConnector))
      } catch (e: Throwable) {
        logger.warn(decodeString(1583456670 + 29977, -1583456670 - (-19285).toChar().code, 42548657512332L.toInt()), e)
        notify(PlatformFrontendSplitBundle.message(decodeString(1583456670 + 29976, -1583456670 - (-9763).toChar().code, 42548657512332L.toInt()), e.message ?: decodeString(1583456670 + 29975, 1583456670 + (-26055).toChar().code, 42548657512332L.toInt())), NotificationType.INFORMATION)
        null
      }
    } else {
      try {
        getSshAgentConnection()
      } catch (e: Throwable) {
        logger.warn(decodeString(1583456670 + 29964, 1583456670 + (-32451).toChar().code, 42548657512332L.toInt()), e)
        notify(PlatformFrontendSplitBundle.message(decodeString(1583456670 + 29963, 1583456670 + (-15139).toChar().code, 42548657512332L.toInt()), e.message ?: decodeString(1583456670 + 29962, 1583456670 + (-20888).toChar().code, 42548657512332L.toInt())), NotificationType.INFORMATION)
        null
      }
    }
  }

  /**
   * Passing null to notify shows the notification without tying it to a project.
   */
  private fun notify(@NlsContexts.NotificationContent message: String, notificationType: NotificationType) {
    Notification(decodeString(1501537920 - 5021, 1501537920 + 16758, 8992159980507L.toInt()), PlatformFrontendSplitBundle.message(decodeString(1501537920 - 5020, -1501537920 - 15934, 8992159980507L.toInt())), message, notificationType).notify(null)
  }

  /**
   * Only SpecifiedKey parameters are checked; every other forwarding type counts as valid.
   */
  private fun ConnectionParams.isConnectionParametersValid(): Boolean {
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(988923150 - 14319, 988923150 + 1579, 39877782422561L.toInt()) + this)
    }
    if (this.forwardingType == ForwardingType.SpecifiedKey) {
      // nullize(true) turns a blank filePath into null, so a blank entry falls back to
      // autodetectedKeyPath.
      val resolvedKeyPath: String? = this.filePath.nullize(true) ?: this.autodetectedKeyPath
      if (resolvedKeyPath.isNullOrBlank()) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(988923150 - 14322, -988923150 - 13430, 39877782422561L.toInt()) + this)
        }
        return false
      }
      val path = Path.of(resolvedKeyPath)
      // A key path that does not exist on disk makes the parameters invalid, which sends the
      // caller on to the dialog.
      if (Files.notExists(path)) {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(988923150 - 14332, 988923150 + 10054, 39877782422561L.toInt()) + resolvedKeyPath)
        }
        return false
      }
    }
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(988923150 - 14331, 988923150 - 15191, 39877782422561L.toInt()))
    }
    return true
  }

  /**
   * Returns an already-completed task; no connection or any failure gives an empty identity list,
   * and a failure also shows a warning.
   */
  private fun requestIdentitiesCallback(lifetime: Lifetime, req: RequestIdentitiesArg): RdTask<List<SshKeyIdentity>> {
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-226095750 + (-30194).toChar().code, 226095750 - (-27310).toChar().code, 107133890289342L.toInt()))
    }

    val connection = configureConnectionWithUserNotification(
      decodeString(-226095750 + (-30191).toChar().code, 226095750 - (-21530).toChar().code, 107133890289342L.toInt()),
      req.requesterProcess)

    if (connection == null) {
      return RdTask.fromResult(emptyList())
    }

    return try {
      RdTask.fromResult(connection.requestIdentities())
    } catch (e: Throwable) {
      notify(PlatformFrontendSplitBundle.message(decodeString(-226095750 + (-30192).toChar().code, -226095750 + (-6894).toChar().code, 107133890289342L.toInt()), e.message ?: decodeString(-226095750 + (-30195).toChar().code, -226095750 + (-21141).toChar().code, 107133890289342L.toInt())), NotificationType.WARNING)
      logger.warn(decodeString(-226095750 + (-30149).toChar().code, -226095750 + (-7560).toChar().code, 107133890289342L.toInt()), e)
      RdTask.fromResult(emptyList())
    }
  }

  // Never null
  private fun signRequestCallback(lifetime: Lifetime, arg: SignRequestArg): RdTask<SignRequestResult> {
    // Same flow as requestIdentitiesCallback, but every failure path answers with
    // FailureSignRequestResult, so the caller always gets a result object.
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(192148620 + 24348, -192148620 - 21872, 11480255404704L.toInt()) + arg)
    }

    val connection = configureConnectionWithUserNotification(
      decodeString(192148620 + 24355, -192148620 - 28548, 11480255404704L.toInt()),
      arg.requesterProcess)
    if (connection == null) {
      return RdTask.fromResult(FailureSignRequestResult())
    }

    return try {
      // Signing runs synchronously on the background thread; any Throwable from it is caught
      // below.
      val result = connection.sign(arg)
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(192148620 + 24354, 192148620 + 30151, 11480255404704L.toInt()))
      }
      RdTask.fromResult(result)
    } catch (e: Throwable) {
      notify(PlatformFrontendSplitBundle.message(decodeString(192148620 + 24353, -192148620 - 15305, 11480255404704L.toInt()), e.message ?: decodeString(192148620 + 24333, 192148620 + (-30097).toChar().code, 11480255404704L.toInt())), NotificationType.WARNING)
      logger.warn(decodeString(192148620 + 24352, -192148620 - 20980, 11480255404704L.toInt()), e)
      RdTask.fromResult(FailureSignRequestResult())
    }
  }
}
