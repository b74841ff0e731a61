/*
 * Connects a thin client to a host and builds the client-side session on top of that connection.
 * connect runs its steps in a fixed order: launch the connection, open a control transport and
 * complete the session handshake, bring up a ThinClientWire and wait for its first settled state,
 * then create the rd Protocol, the application session and the default project session. Every
 * wire, transport, protocol and session created here is bound to the one constructor lifetime, so
 * ending it tears all of them down. Log and error text comes from decode, which reads a cached
 * table of unmasked strings built once in the companion object.
 */
package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.client.ConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionLinkService
import com.jetbrains.rd.platform.codeWithMe.connection.ClientWire
import com.jetbrains.rd.platform.codeWithMe.connection.WireConnected
import com.jetbrains.rd.platform.codeWithMe.connection.WireConnecting
import com.jetbrains.rd.platform.codeWithMe.connection.WireConnectionState
import com.jetbrains.rd.platform.codeWithMe.connection.WireDeclined
import com.jetbrains.rd.platform.codeWithMe.connection.WireFailed
import com.jetbrains.rd.platform.codeWithMe.connection.WireRefused
import com.jetbrains.rd.platform.codeWithMe.connection.transport.impl.ConnectionTransportInfo
import com.jetbrains.rd.platform.codeWithMe.connection.transport.impl.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.connection.wire.SessionConnected
import com.jetbrains.rd.platform.codeWithMe.connection.wire.SessionConnector
import com.jetbrains.rd.platform.codeWithMe.connection.wire.SessionRejected
import com.jetbrains.rd.platform.codeWithMe.connection.wire.ThinClientWire
import com.jetbrains.rd.platform.codeWithMe.connection.wire.WireTransport
import com.jetbrains.rd.platform.codeWithMe.connection.wire.registry.RegisteredTransport
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.threading.coroutines.coroutineScope
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.session.certificates.CertificateSessionFactory
import com.jetbrains.thinclient.session.errors.ConnectionDeclinedException
import com.jetbrains.thinclient.session.errors.ConnectionException
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler

import java.net.URI

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * The lifetime passed in is shared by every object this class creates, while progressWindow is
 * used only by the launcher and pinHandler only by the wire.
 */
internal class ThinClientConnector(
  private val lifetime: Lifetime,
  private val progressWindow: ConnectionProgressWindow,
  private val pinHandler: SecureWirePinHandler
) {
  /**
   * The same client id is passed to the session handshake, the wire, the transport registry and
   * the lifecycle statistics.
   */
  private val clientId = ThinClientId.getInstance()
  private val sessionLabel = decode(-1782289860 - 14057, -1782289860 - 553, 13471530114627L.toInt()) + clientId.value
  /**
   * Kotlin initializes properties in the order they are declared, so this must stay below
   * sessionLabel, which it appends.
   */
  private val connectionLabel = decode(-1782289860 - 14058, 1782289860 + 20745, 13471530114627L.toInt()) + sessionLabel
  /**
   * Only restart and the handler in createNestedLifetime write this flow; it starts as
   * NOT_TERMINATED.
   */
  private val state = MutableStateFlow(TerminationState.NOT_TERMINATED)

  companion object {
    // decodedStrings has the same size as the array unpackStrings returns, because decode uses one
    // index for both.
    private val packedStrings = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(35)

    val LOG = thisLogger()

    // Seven masks, picked by character position modulo 7.
    private val UNPACK_MASKS = intArrayOf(33, 10, 64, 77, 14, 42, 87)

    // It has 256 entries, so the low byte of any character can index it.
    private val DECODE_OFFSETS = intArrayOf(
      100, 99, 98, 141, 131, 54, 25, 81, 251, 196,
      241, 179, 45, 193, 120, 152, 50, 22, 119, 138,
      164, 128, 72, 118, 133, 103, 125, 62, 68, 215,
      253, 159, 124, 178, 170, 220, 109, 29, 180, 240,
      28, 37, 51, 78, 13, 26, 0, 61, 198, 242,
      5, 27, 85, 139, 67, 204, 252, 143, 15, 30,
      211, 79, 185, 151, 57, 177, 122, 48, 217, 91,
      77, 80, 230, 115, 235, 225, 209, 90, 44, 176,
      60, 207, 56, 18, 4, 163, 146, 249, 194, 34,
      172, 155, 175, 200, 12, 195, 10, 145, 197, 66,
      184, 14, 161, 105, 9, 104, 63, 106, 94, 134,
      53, 248, 173, 70, 205, 149, 247, 140, 132, 187,
      76, 158, 113, 199, 167, 36, 21, 245, 183, 40,
      20, 55, 117, 127, 52, 188, 186, 224, 1, 191,
      231, 47, 135, 166, 182, 3, 42, 156, 32, 137,
      123, 97, 216, 189, 203, 110, 95, 233, 218, 39,
      153, 107, 59, 88, 19, 255, 46, 87, 174, 148,
      181, 75, 228, 130, 190, 239, 212, 244, 157, 214,
      86, 43, 227, 11, 160, 238, 114, 16, 171, 221,
      74, 83, 168, 17, 229, 116, 7, 213, 6, 243,
      38, 162, 202, 126, 89, 222, 49, 64, 165, 147,
      237, 24, 108, 93, 69, 31, 208, 129, 112, 254,
      58, 154, 71, 101, 169, 234, 35, 65, 236, 223,
      142, 92, 226, 33, 150, 246, 232, 96, 192, 23,
      136, 102, 250, 121, 84, 2, 111, 219, 41, 73,
      144, 206, 210, 201, 82, 8
    )

    // Splits the two packed blobs into length-prefixed chunks and unmasks each chunk.
    private fun unpackStrings(): Array<String?> {
      // The two blobs are read one after the other, and each result slot is filled in order.
      val result = arrayOfNulls<String>(35)
      var count = 0
      var packed = ""
      var key = 42
      var secondPart = false
      var position = -1
      var chunkLength = 5
      while (packed.isNotEmpty()) {
        // position starts at -1, so the first chunk begins at 0; in later passes this skips the
        // length character. With chunkLength 5, the first chunk is characters 0 to 4, the length
        // sits at 5, and the next chunk starts at 6.
        position++
        val chars = packed.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          // Each character is XORed with the blob key combined with a cycling mask. For example,
          // with key 42 at i = 8 the mask is UNPACK_MASKS[1] = 10, giving 42 xor 10 = 32.
          chars[i] = (chars[i].code xor (key xor UNPACK_MASKS[i % 7])).toChar()
        }
        // Interning lets equal constants share one instance.
        result[count++] = String(chars).intern()
        position += chunkLength
        if (position < packed.length) {
          // The character just after a chunk holds the length of the next chunk.
          chunkLength = packed[position].code
          continue
        }
        // Once the second blob is used up, the table is complete.
        if (secondPart) return result
        packed = ""
        // Switches to the second blob, which uses key 52 and a first chunk length of 2.
        chunkLength = 2
        position = -1
        key = 52
        secondPart = true
      }
      return result
    }

    // Decodes one unpacked string constant, caching the result.
    private fun decode(first: Int, second: Int, seed: Int): String {
      // The index is first xor seed xor 0x6d10, kept to 16 bits, and it must fall below 35 or the
      // array access throws.
      val index = (first xor seed xor 0x6d10) and 0xffff
      // Each index is decoded at most once, and later calls return the cached string.
      decodedStrings[index]?.let { return it }
      val chars = (packedStrings[index] ?: return "").toCharArray()
      // The low byte of the first stored character selects an offset that is subtracted from both
      // starting keys.
      val offset = DECODE_OFFSETS[chars[0].code and 0xff]
      val mixed = second xor seed
      // The even key comes from the low byte of second xor seed, and the odd key comes from the
      // next byte. A result below zero wraps into 0..255; for example, a byte of 10 with an offset
      // of 100 gives -90 + 256 = 166.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate rolling keys, so each output character depends on the
      // one decoded two places before it.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then XORed with the character just
          // decoded. For example, a key of 1 becomes 32 before that XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The string is stored in the cache so the index is never decoded again.
      return String(chars).intern().also { decodedStrings[index] = it }
    }
  }

  /**
   * Only the flag changes here; the lifetime stays alive, and any action on RESTARTING is left to
   * whatever reads the flow.
   */
  fun restart() {
    LOG.info(decode(-737997709, 737982749, 40689782186337L.toInt()))
    state.value = TerminationState.RESTARTING
  }

  /**
   * onTerminationOrNow runs the handler at once if the parent lifetime has already ended, so the
   * state then becomes TERMINATED immediately.
   */
  private fun createNestedLifetime(): LifetimeDefinition {
    return lifetime.createNested().apply {
      onTerminationOrNow {
        LOG.warn(decode(1287762750 - 14206, 1287762750 - 13798, 89890658260676L.toInt()))
        state.value = TerminationState.TERMINATED
      }
    }
  }

  /**
   * Each step suspends and throws on failure, so a rejected, refused, declined or failed
   * connection reaches the caller as an exception and no session is created.
   */
  suspend fun connect(initialConnectionSettings: ClientState): ClientConnection {
    val connectionInfo = ConnectionLauncher.launch(lifetime, initialConnectionSettings, progressWindow)

    // The same lifetime is passed as both the connection and the transport lifetime, so the two
    // end together.
    val controlTransportInfo = openTransport(lifetime, lifetime, sessionLabel, connectionInfo)

    val url = initialConnectionSettings.url
    val wire = establishProtocol(url, connectionInfo, controlTransportInfo)
    WireStatsRegistryService.getInstance().registerWire(lifetime, wire)

    return createSession(wire, connectionInfo)
  }

  /**
   * Configures TransportInfo from the launched connection state, opens the transport, and then
   * runs the session handshake over it through the shared transport registry.
   */
  private suspend fun openTransport(
    connectionLifetime: Lifetime,
    transportLifetime: Lifetime,
    id: String,
    connectionInfo: ConnectionInfo
  ): ConnectionTransportInfo {
    // One seed is shared by every decode call in this method.
    val stringKey = 74470602432645L.toInt()
    val transportInfo = TransportInfo(transportLifetime)
    transportInfo.configure(connectionInfo.connectionState)
    val controlTransportInfo = transportInfo.open(connectionLifetime)

    LOG.info(decode(164492850 - 26785, -164492850 - -21103, stringKey) + controlTransportInfo.name)
    return when (SessionConnector.connect(
      clientId,
      ThinClientTransportService.getInstance().transportRegistry,
      controlTransportInfo
    )) {
      is SessionConnected -> {
        LOG.info(controlTransportInfo.name + decode(164492850 - 26786, 164492850 - 7955, stringKey))
        controlTransportInfo
      }
      is SessionRejected -> {
        // The transport is closed before throwing so that a rejected handshake leaves nothing
        // open.
        controlTransportInfo.transport.close()

        // The message includes the id, which connect passes as sessionLabel.
        throw ConnectionException(decode(164492850 - 26783, 164492850 - 6917, stringKey) + id + decode(164492850 - 26784, 164492850 - 17139, stringKey))
      }
      null -> {
        // A null handshake result is handled the same way as a rejection: the transport is closed,
        // then an exception is thrown.
        controlTransportInfo.transport.close()

        throw ConnectionException(controlTransportInfo.name + decode(164492850 - 26773, -164492850 - -10641, stringKey))
      }
    }
  }

  private suspend fun establishProtocol(
    initialUrl: URI,
    connectionInfo: ConnectionInfo,
    transportInfo: ConnectionTransportInfo
  ): ClientWire {
    // One seed is shared by every decode call in this method.
    val stringKey = 57520026894170L.toInt()
    LOG.info(decode(1824887610 - 16634, 1824887610 - 19912, stringKey) + sessionLabel)
    val connectionState = connectionInfo.connectionState

    // Without stored credentials, the initial URL identifies the password.
    val authKey = connectionState.credentials?.connectionKey ?: initialUrl.toString()
    // The pin callback ignores its first two arguments and forwards only the pin to pinHandler.
    val wire = ThinClientWire(
      lifetime,
      RdDispatcher(lifetime),
      sessionLabel,
      clientId,
      transportInfo,
      false,
      pinHandler = { _, _, pin -> pinHandler.handlePin(pin) },
      passwordAuthHandler = ThinClientPasswordAuthHandler(authKey),
      isUnattended = connectionState.isUnattendedSession
    )
    // Every state change is logged; the previous value is shown as nullable because the first
    // notification may have none.
    wire.connectionState.adviseWithPrev(lifetime) { previous, current ->
      LOG.info(decode(1674093328, 1674107585, 64825615502874L.toInt()) + previous.asNullable +
               decode(1674093329, 1674109684, 64825615502874L.toInt()) + current)
    }

    LOG.info(decode(1824887610 - 16628, -1824887610 - -12398, stringKey))
    // Suspends until the wire leaves WireConnecting; this first settled state decides the outcome
    // below.
    val connectionResult = wire.connectionState.asFlow().filter { it != WireConnecting }.first()
    LOG.info(connectionLabel + decode(1824887610 - 16627, 1824887610 - 8206, stringKey) + connectionResult)
    // The macOS hook and the statistics run before the result is checked, so they also cover
    // failed connections.
    setupWireView(wire)
    logConnectionResult(connectionResult, connectionState.isUnattendedSession, clientId)

    return when (connectionResult) {
      is WireConnected -> {
        LOG.info(connectionLabel + decode(1824887610 - 16630, -1824887610 - -25998, stringKey))
        // The transport gets a nested lifetime, so ending it sets the connector state to
        // TERMINATED.
        val transport = RegisteredTransport(WireTransport(wire, createNestedLifetime()))
        // Later drops and reconnects keep the registry's connected status in step with the wire.
        wire.connectionState.advise(lifetime) { wireState ->
          if (wireState == WireConnected) {
            ThinClientTransportService.getInstance().transportRegistry.onConnected(transport)
          }
          else {
            ThinClientTransportService.getInstance().transportRegistry.onDisconnected(transport)
          }
        }
        ThinClientTransportService.getInstance().transportRegistry.register(clientId, transport)
        wire
      }
      is WireRefused -> throw ConnectionException(decode(1824887610 - 16629, 1824887610 - 7497, stringKey))
      is WireDeclined -> throw ConnectionDeclinedException(connectionResult.reason)
      is WireFailed -> throw connectionResult.error
      // This cannot happen after the filter above, so reaching it is treated as an error.
      WireConnecting -> error(decode(1824887610 - 16608, 1824851663, stringKey))
    }
  }

  /**
   * On macOS only, wakeUpNeo is called each time the wire enters WireConnected. bracketIfAliveEx
   * runs the returned object's run() when that state's lifetime ends, which is when the wire
   * leaves the state or the connector lifetime ends.
   */
  private fun setupWireView(wire: ThinClientWire) {
    if (!SystemInfoRt.isMac) return
    wire.connectionState.view(lifetime) { stateLifetime, wireState ->
      if (wireState is WireConnected) {
        stateLifetime.bracketIfAliveEx(
          { MacUtil.wakeUpNeo(decode(1873156361, 1873158204, 3931768255492L.toInt())) },
          { it.run() }
        )
      }
    }
  }

  private fun createSession(
    wire: ClientWire,
    connectionInfo: ConnectionInfo
  ): ClientConnection {
    val stringKey = 129186210447026L.toInt()
    // The protocol uses client-side identities, the wire's scheduler and the wire as its
    // transport, and it lives as long as the connector.
    val thinClientProtocol = Protocol(
      decode(-2110882350 - -5601, -2110882350 - -19844, stringKey),
      Serializers(IdeRootMarshallersProvider),
      Identities(IdKind.Client),
      wire.scheduler,
      wire,
      lifetime
    )
    // Start-up serializers are registered before any session or extension touches the protocol.
    RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe { it.register(thinClientProtocol.serializers) }

    val (infoFromCertificate, authServerCertificate) = CertificateSessionFactory.create(wire)
    // Flag 1 in the certificate info forces an unattended session, which overrides the launched
    // connection state with a copy.
    val isUnattended = infoFromCertificate.hasFlag(1)
    val connectionState = when (isUnattended) {
      true -> connectionInfo.connectionState.copy(isUnattendedSession = true)
      else -> connectionInfo.connectionState
    }
    val application = ApplicationManager.getApplication()
    // The connection state and frontend type are stored on the application before any client
    // session is created.
    application.putUserData(ConnectionStateHolder.KEY, connectionState)
    application.putUserData(FrontendApplicationInfo.frontendTypeDataKey, FrontendType.RemoteDev(isUnattended))

    // One disposable from the lifetime is shared by the application and project session
    // registrations, so both end with the connector.
    val disposable = lifetime.createNestedDisposable()
    // Components are registered before the session is handed to ClientSessionsManager.
    val appSession = createAppSession(ThinClientId.fakeProtocolId, application as ApplicationImpl, thinClientProtocol).apply {
      registerComponents()
      application.service<ClientSessionsManager>().registerSession(disposable, this)
    }
    createDefaultProjectSession(appSession).apply {
      project.service<ClientSessionsManager>().registerSession(disposable, this)
    }

    val extListenerManager = ThinClientProtocolExtListenerManager(
      thinClientProtocol.lifetime,
      appSession,
      thinClientProtocol,
      decode(-2110882350 - -5599, -2110882350 - -30196, stringKey)
    )

    // Services are preloaded in the lifetime's coroutine scope, so that work is cancelled when the
    // connection ends.
    appSession.preloadServices(lifetime.coroutineScope)

    // Frontend initializers run before listeners hear that the application session is ready.
    FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { it.initialize(thinClientProtocol) }

    application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, appSession)

    wire.scheduler
    // The ping tracker watches the diagnostics model and the wire's connected property for as long
    // as the lifetime lasts.
    val pingTracker = ProtocolPingTracker(lifetime, thinClientProtocol.codeWithMeDiagnosticsModel, wire.connected)

    return ClientConnection(lifetime, thinClientProtocol, extListenerManager, connectionState, authServerCertificate, infoFromCertificate, wire, pingTracker)
  }

  /**
   * Statistics are recorded only when a connect request exists. WireDeclined and WireConnecting
   * are not counted as either success or failure.
   */
  private fun logConnectionResult(state: WireConnectionState, isUnattended: Boolean, clientId: ClientId) {
    if (ConnectionLinkService.getInstance().hasConnectRequest()) {
      when (state) {
        is WireConnected -> CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, clientId)
        is WireFailed,
        is WireRefused -> CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, clientId)
        else -> {}
      }
    }
  }
}
