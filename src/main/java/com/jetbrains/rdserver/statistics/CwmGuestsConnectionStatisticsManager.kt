/*
 * Records when a guest client joins or leaves a project session and reports each event to two
 * places: the usage statistics collector and the lobby session client, and it also notifies
 * CwmSessionStatisticsManager. onGuestConnected must run before onGuestDisconnected, because it
 * fills the fields the disconnect path reads: the wire, the transport info, the session id, the
 * session client and the connection timestamp. Both entry points gather their values synchronously
 * and then do the reporting in a background child coroutine on the injected scope. Failures while
 * reporting are caught and logged, so they never propagate to the caller. Log messages come from
 * an encoded string table that is decoded lazily into a shared cache.
 */
package com.jetbrains.rdserver.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.jetbrains.codeWithMe.connection.TransportType
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.g.H
import com.jetbrains.rd.platform.codeWithMe.g.P
import com.jetbrains.rd.platform.codeWithMe.g.d.u
import com.jetbrains.rd.platform.codeWithMe.g.g.g.n
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.util.getUserMoniker
import com.jetbrains.rdserver.connection.ConnectionManager
import com.jetbrains.rdserver.connection.ConnectionManagerService
import com.jetbrains.rdserver.followMe.FollowMeManager
import com.jetbrains.rdserver.session.SessionService
import com.jetbrains.rdserver.permissions.impl.CwmSharedPermissionManager
import com.jetbrains.rdserver.permissions.impl.toStatisticsData
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import com.jetbrains.rd.platform.util.idea.LifetimedService

import kotlinx.coroutines.CoroutineScope

/**
 * Holds per-guest state for the projectSession it is built with, and launches all reporting work
 * in coroutineScope.
 */
class CwmGuestsConnectionStatisticsManager(
  private val projectSession: ClientProjectSession,
  private val coroutineScope: CoroutineScope,
) : LifetimedService() {
  /**
   * The string table and its decoded cache are shared by every instance, so each string is decoded
   * at most once per process as long as its cache slot stays filled.
   */
  companion object {
    /**
     * Built once, at class initialisation, by unpackStrings.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Indexed by the same slot as encodedStrings; a non-null entry short-cuts decodeString.
     */
    private val decodedStrings = arrayOfNulls<String>(17)
    private val logger = logger<CwmGuestsConnectionStatisticsManager>()

    // Splits the packed string table: each entry is prefixed by its length, the first length is given separately
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(17)
      var count = 0
      // Two packed segments, each with its own first length and base, append their entries to the
      // same table in order, so together they must yield no more than 17 entries.
      for ((packed, firstLength, base) in listOf(Triple("", 14, 98), Triple("", 71, 2))) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = packed.substring(start, start + length).toCharArray()
          for (k in chars.indices) {
            // The key cycles with period seven over character positions and is XORed with the
            // segment base before it is applied to each character.
            val key = when (k % 7) { 0 -> 80; 1 -> 38; 2 -> 12; 3 -> 69; 4 -> 108; 5 -> 38; else -> 107 }
            chars[k] = (chars[k].code xor (base xor key)).toChar()
          }
          table[count++] = String(chars).intern()
          start += length
          // Stops exactly at the end of the packed text, so the last entry has no trailing length
          // character.
          if (start >= packed.length) break
          // A length is a single character code, so one entry can be at most 65535 characters
          // long.
          length = packed[start].code
          start++
        }
      }
      return table
    }

    // Log strings are kept encoded and decoded on first use
    private fun decodeString(id: Int, key: Int, seed: Int): String {
      // Callers must pass id, seed pairs that map to a slot in 0..16; any other slot throws an
      // index error.
      val slot = (id xor seed xor 0x170a) and 0xffff
      decodedStrings[slot]?.let { return it }
      // The double-bang throws if the slot was never filled by unpackStrings.
      val chars = encodedStrings[slot]!!.toCharArray()
      // The start value for both key streams comes from a 256-entry lookup keyed by the low byte
      // of the first encoded character.
      val shift = when (chars[0].code and 0xff) {
        0 -> 190; 1 -> 137; 2 -> 157; 3 -> 164; 4 -> 59; 5 -> 72; 6 -> 248; 7 -> 152
        8 -> 155; 9 -> 187; 10 -> 236; 11 -> 238; 12 -> 200; 13 -> 25; 14 -> 52; 15 -> 75
        16 -> 166; 17 -> 165; 18 -> 231; 19 -> 44; 20 -> 40; 21 -> 255; 22 -> 143; 23 -> 253
        24 -> 185; 25 -> 79; 26 -> 110; 27 -> 138; 28 -> 58; 29 -> 127; 30 -> 179; 31 -> 121
        32 -> 199; 33 -> 197; 34 -> 153; 35 -> 66; 36 -> 244; 37 -> 92; 38 -> 118; 39 -> 69
        40 -> 112; 41 -> 95; 42 -> 111; 43 -> 90; 44 -> 106; 45 -> 32; 46 -> 173; 47 -> 196
        48 -> 108; 49 -> 21; 50 -> 28; 51 -> 182; 52 -> 119; 53 -> 177; 54 -> 163; 55 -> 237
        56 -> 74; 57 -> 202; 58 -> 10; 59 -> 162; 60 -> 150; 61 -> 229; 62 -> 134; 63 -> 252
        64 -> 172; 65 -> 227; 66 -> 122; 67 -> 135; 68 -> 8; 69 -> 97; 70 -> 62; 71 -> 191
        72 -> 51; 73 -> 151; 74 -> 204; 75 -> 158; 76 -> 60; 77 -> 65; 78 -> 17; 79 -> 94
        80 -> 219; 81 -> 101; 82 -> 22; 83 -> 218; 84 -> 61; 85 -> 30; 86 -> 24; 87 -> 156
        88 -> 195; 89 -> 80; 90 -> 146; 91 -> 45; 92 -> 136; 93 -> 56; 94 -> 223; 95 -> 198
        96 -> 216; 97 -> 225; 98 -> 12; 99 -> 222; 100 -> 46; 101 -> 159; 102 -> 126; 103 -> 67
        104 -> 205; 105 -> 148; 106 -> 246; 107 -> 73; 108 -> 26; 109 -> 139; 110 -> 226; 111 -> 15
        112 -> 251; 113 -> 89; 114 -> 84; 115 -> 232; 116 -> 11; 117 -> 181; 118 -> 239; 119 -> 82
        120 -> 104; 121 -> 31; 122 -> 3; 123 -> 169; 124 -> 114; 125 -> 147; 126 -> 221; 127 -> 71
        128 -> 161; 129 -> 115; 130 -> 171; 131 -> 160; 132 -> 214; 133 -> 211; 134 -> 70; 135 -> 184
        136 -> 241; 137 -> 33; 138 -> 85; 139 -> 189; 140 -> 203; 141 -> 98; 142 -> 243; 143 -> 220
        144 -> 64; 145 -> 5; 146 -> 18; 147 -> 132; 148 -> 178; 149 -> 242; 150 -> 88; 151 -> 39
        152 -> 13; 153 -> 247; 154 -> 43; 155 -> 116; 156 -> 49; 157 -> 234; 158 -> 201; 159 -> 133
        160 -> 186; 161 -> 230; 162 -> 7; 163 -> 42; 164 -> 120; 165 -> 235; 166 -> 96; 167 -> 99
        168 -> 168; 169 -> 103; 170 -> 37; 171 -> 228; 172 -> 141; 173 -> 176; 174 -> 117; 175 -> 6
        176 -> 41; 177 -> 0; 178 -> 175; 179 -> 86; 180 -> 233; 181 -> 9; 182 -> 63; 183 -> 19
        184 -> 2; 185 -> 224; 186 -> 100; 187 -> 109; 188 -> 38; 189 -> 192; 190 -> 107; 191 -> 180
        192 -> 174; 193 -> 113; 194 -> 1; 195 -> 188; 196 -> 207; 197 -> 36; 198 -> 144; 199 -> 206
        200 -> 14; 201 -> 35; 202 -> 125; 203 -> 54; 204 -> 29; 205 -> 47; 206 -> 91; 207 -> 27
        208 -> 210; 209 -> 130; 210 -> 140; 211 -> 209; 212 -> 131; 213 -> 23; 214 -> 53; 215 -> 76
        216 -> 55; 217 -> 87; 218 -> 57; 219 -> 145; 220 -> 102; 221 -> 212; 222 -> 68; 223 -> 167
        224 -> 240; 225 -> 154; 226 -> 254; 227 -> 123; 228 -> 83; 229 -> 193; 230 -> 149; 231 -> 124
        232 -> 250; 233 -> 77; 234 -> 245; 235 -> 194; 236 -> 50; 237 -> 48; 238 -> 20; 239 -> 34
        240 -> 215; 241 -> 81; 242 -> 129; 243 -> 217; 244 -> 249; 245 -> 4; 246 -> 170; 247 -> 213
        248 -> 142; 249 -> 105; 250 -> 78; 251 -> 93; 252 -> 16; 253 -> 183; 254 -> 208
        else -> 128
      }
      val mixed = key xor seed
      // Subtracting the shift wraps into 0..255; for example, a low byte of 10 with a shift of 40
      // gives -30, which becomes 226.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // The odd-position key uses the second byte of the mixed value in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions are decoded with two independent key streams.
      for (k in chars.indices) {
        if (k % 2 == 0) {
          chars[k] = (chars[k].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits (0x01 becomes 0x20) and XORed with the
          // character just decoded, so an error in one character corrupts every later character of
          // the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
        }
        else {
          chars[k] = (chars[k].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
        }
      }
      // Interning and caching mean later calls with the same slot return the identical instance.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  /**
   * Set in onGuestConnected; onGuestDisconnected fails with a null-pointer error if it is still
   * null.
   */
  private var wire: P? = null
  /**
   * Captured at connect time, and reused later by both the statistics report and the lobby
   * disconnect report.
   */
  var lastTransportInfo: n? = null
  private var sessionId: String? = null
  private var sessionClient: com.intellij.codeWithMe.j.n? = null

  /**
   * Starts at construction time and is reset only after the background connect reports finish, so
   * a disconnect that arrives earlier measures its duration from construction.
   */
  private var guestConnectedTimestamp: Long = System.currentTimeMillis()

  fun onGuestConnected() {
    // Every method derives its seed by truncating a Long to its low 32 bits and passes it, with an
    // id and a key, to decodeString.
    val seed = 81018824626867L.toInt()
    val connectionManager = ConnectionManagerService.getInstance(projectSession.project).connectionManager
    val wireProvider = connectionManager.clientConnections
    val wireAndTransportInfo = wireProvider[projectSession.clientId]
    val sessionService = SessionService.getInstance(projectSession.project)
    sessionId = sessionService.sessionId

    // The wire is looked up by this session's clientId in the connection manager's current client
    // connections.
    wire = wireAndTransportInfo.j().j()
    lastTransportInfo = wire?.j()
    sessionClient = sessionService.lobbySession?.sessionClientHolder?.j()
    // A missing lobby session client is logged as an error unless the IDE is running from sources;
    // the lobby reports later skip their work for the same reason.
    if (sessionClient == null && !PluginManagerCore.isRunningFromSources()) {
      logger.error(decodeString(-1438448197, -1438440723, seed))
    }

    // Connect reporting goes statistics first, then lobby, then the timestamp reset, then the
    // session-level counter update.
    coroutineScope.launchChildBackground {
      reportGuestConnectedFus()
      reportGuestConnectedLobby(connectionManager)
      guestConnectedTimestamp = System.currentTimeMillis()

      projectSession.project.service<CwmSessionStatisticsManager>().guestConnected()
    }
  }

  fun onGuestDisconnected() {
    val seed = 117219928488400L.toInt()
    val connectionManager = ConnectionManagerService.getInstance(projectSession.project).connectionManager
    val wire = wire!!

    // The disconnect reason is the first decoded string when the value held by wire.j() is an H,
    // and the second one otherwise.
    val disconnectReason = if (wire.j().value is H) {
      decodeString(1681043161, 1681040211, seed)
    }
    else {
      decodeString(1681043166, -1681039447, seed)
    }
    // The duration, the guest count, the user and the session id are all read before launching, so
    // they reflect the moment of disconnect rather than the moment the background job runs.
    val clientConnectionDurationInMillis = System.currentTimeMillis() - guestConnectedTimestamp
    val currentGuests = projectSession.project.service<CwmSessionStatisticsManager>().currentGuestsCount
    val disconnectedClientUser = FollowMeManager.getInstance(projectSession.project).getUser(projectSession.clientId)
    val sessionId = sessionId
    // With no session id, neither report is sent and CwmSessionStatisticsManager is not told about
    // the disconnect.
    if (sessionId == null) {
      logger.error(decodeString(1681043167, -1681043279, seed))
      return
    }

    // Disconnect reporting goes lobby first, then statistics, the reverse of the connect order.
    coroutineScope.launchChildBackground {
      reportGuestDisconnectedLobby(connectionManager, clientConnectionDurationInMillis, disconnectReason)
      reportGuestDisconnectedFus(clientConnectionDurationInMillis, currentGuests, disconnectedClientUser, sessionId)

      projectSession.project.service<CwmSessionStatisticsManager>().guestDisconnected()
    }
  }

  private suspend fun reportGuestDisconnectedLobby(
    connectionManager: ConnectionManager,
    clientConnectionDurationInMillis: Long,
    disconnectReason: String,
  ) {
    val seed = 24580666280726L.toInt()
    try {
      // Uses the transport info saved at connect time rather than looking the client up again,
      // since by now the connection may already be gone.
      val transportInfo = lastTransportInfo
      if (transportInfo == null) {
        logger.error(decodeString(568450074, -568433332, seed))
        return
      }

      // A user token is available only when the wire is a u; otherwise the moniker and the subject
      // are both sent as null.
      val connectedUserToken = (wire as? u)?.j()
      val connectedUserMoniker = if (connectedUserToken != null) connectedUserToken.getUserMoniker() else null
      val connectedUserSubject = if (connectedUserToken != null) connectedUserToken.subject else null
      val connectedClientInfo = connectionManager.getClientInfo(transportInfo)
      onClientDisconnectedLobby(
        transportInfo.j(),
        connectedClientInfo.anonymizedInstallId,
        clientConnectionDurationInMillis,
        connectedUserMoniker,
        disconnectReason,
        connectedUserSubject
      )
    }
    catch (e: Throwable) {
      // Any throwable, including the !! failures above, is downgraded to a warning with its
      // message appended.
      logger.warn(decodeString(568450075, -568436196, seed) + e.message, e)
    }
  }

  private suspend fun reportGuestConnectedLobby(connectionManager: ConnectionManager) {
    val seed = 32409563229017L.toInt()
    try {
      // Unlike the disconnect path, this re-reads the connection entry when the background job
      // runs.
      val wireAndTransportInfo = connectionManager.clientConnections[projectSession.clientId]
      val clientWire = wireAndTransportInfo.j().j()
      val transportInfo = clientWire.j()
      if (transportInfo == null) {
        logger.error(decodeString(-259982246, 259986418, seed))
        return
      }

      val connectedUserToken = (clientWire as? u)?.j()
      val connectedUserMoniker = if (connectedUserToken != null) connectedUserToken.getUserMoniker() else null
      val connectedUserSubject = if (connectedUserToken != null) connectedUserToken.subject else null
      val connectedClientInfo = connectionManager.getClientInfo(transportInfo)
      onClientConnectedLobby(
        transportInfo.j(),
        connectedClientInfo.anonymizedInstallId,
        connectedUserMoniker,
        connectedUserSubject
      )
    }
    catch (e: Throwable) {
      logger.warn(decodeString(-259982247, 259994488, seed) + e.message, e)
    }
  }

  private fun reportGuestConnectedFus() {
    val seed = 117717023711174L.toInt()
    try {
      // Counts all guest sessions of the project at report time, which may already include this
      // one.
      val currentSessions = ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.GUEST).size
      val permissions = CwmSharedPermissionManager.getInstance(projectSession.project).getClientPermissionModel(projectSession)
      // Both double-bang values were set synchronously in onGuestConnected; if either is null, the
      // resulting exception is caught below and logged as a warning.
      val mySessionId = SessionService.getInstance(projectSession.project).sessionId!!
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestConnected(
        mySessionId,
        projectSession.clientId,
        currentSessions,
        permissions.toStatisticsData(),
        lastTransportInfo!!.j(),
        UnattendedHostManager.getInstance().isUnattendedMode
      )
    }
    catch (e: Throwable) {
      logger.warn(decodeString(560056512, 560040838, seed) + e.message, e)
    }
  }

  private fun reportGuestDisconnectedFus(
    clientConnectionDurationInMillis: Long,
    currentGuests: Int,
    disconnectedClientUser: RdUserModel,
    sessionId: String,
  ) {
    val seed = 61430300024018L.toInt()
    try {
      // Integer division truncates; for example, 179999 ms becomes 179 s and then 2 minutes.
      val clientConnectionDurationInMinutes = clientConnectionDurationInMillis / 1000 / 60
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCwmGuestDisconnected(
        sessionId,
        ClientId(disconnectedClientUser.userId.clientIdValue),
        currentGuests,
        clientConnectionDurationInMinutes.toInt()
      )
    }
    catch (e: Throwable) {
      logger.warn(decodeString(-617215019, -617211413, seed) + e.message, e)
    }
  }

  private suspend fun onClientConnectedLobby(
    transportType: TransportType,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?,
  ) {
    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decodeString(-1138612003, -1138601679, 116736072499161L.toInt()))
      }
      return
    }

    // The double-bang is needed because sessionClient is a mutable property that cannot be
    // smart-cast; the check above has already returned on null.
    SessionService.runWithRetries(2.0, 3) {
      sessionClient!!.j(
        transportType,
        clientAnonymizedInstallId,
        connectedClientMoniker,
        connectedUserSubject
      )
    }
  }

  private suspend fun onClientDisconnectedLobby(transportType: TransportType, clientAnonymizedInstallId: String, clientConnectionDurationInMillis: Long, disconnectedClientMoniker: String?, disconnectReason: String, disconnectedUserSubject: String?) {
    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decodeString(1133160340, 1133164393, 97930682478737L.toInt()))
      }
      return
    }

    // Sends the disconnect details through the same retry wrapper as the connect call.
    SessionService.runWithRetries(2.0, 3) {
      sessionClient!!.j(
        transportType,
        clientConnectionDurationInMillis,
        disconnectReason,
        clientAnonymizedInstallId,
        disconnectedClientMoniker,
        disconnectedUserSubject
      )
    }
  }
}
