/*
 * Builds a temporary zip of IDE logs on the backend, optionally adding logs fetched from each
 * remote client session, and sends such a zip to a requesting client. collectLogsBackend first
 * gathers client logs concurrently through collectClientLogs and getLogsFromClient, then writes
 * the local log directory and those client archives into one zip via archiveUserLogs.
 * getLogsFromBackend serves a client's request: it asks for confirmation unless the session is the
 * owner, builds the zip, passes it to FileTransmissionService and cleans it up once sending
 * completes. Literal strings are resolved lazily through decodeString or
 * ConfirmationDialogStrings.decode, which cache each result in an array indexed like their table.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.currentSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

// Encoded string table of this file, decoded entry by entry on first use in [decodeString].
private val encodedStrings: Array<String?> = loadStringTable(24, "", '"'.code, 80, "", ' '.code, 119) { position ->
  when (position) {
    // Gives the mask for positions 0 to 5; unmaskEntry calls this with index % 7, so the else
    // branch serves only position 6.
    0 -> 121
    1 -> 84
    2 -> 7
    3 -> 13
    4 -> 1
    5 -> 36
    else -> 88
  }
}
/**
 * Cache parallel to encodedStrings with the same 24 slots; a null slot means that entry has not
 * been decoded yet.
 */
private val decodedStrings = arrayOfNulls<String>(24)

/**
 * Shared by every function here, so all messages are logged under the BackendDiagnosticsHost
 * category.
 */
internal val logger: Logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * Attempts to collect logs from all available sources into a zip file.
 */
internal suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
  // Only the low 32 bits of the literal survive toInt; each decodeString call below passes this
  // seed, and together with its index argument it picks the table slot.
  val stringSeed = 63961387572093L.toInt()
  // Client logs are fetched first, under a cancellable progress, because their archives must exist
  // before the zip is written; with collectClientLogs false the list is empty and only local logs
  // are archived.
  val userLogs = when {
    collectClientLogs -> withProgress(project, IdeBundle.message(decodeString(-734647350 + 50864, 734647350 - 33590, stringSeed)), true) { collectClientLogs() }
    else -> emptyList()
  }

  // The zip name prefix depends on whether the host runs in unattended mode.
  val prefix = if (UnattendedHostManager.getInstance().isUnattendedMode) {
    decodeString(-734647350 + 50862, 734647350 - 38222, stringSeed)
  }
  else {
    decodeString(-734647350 + 50863, 734647350 - 54009, stringSeed)
  }
  // The current time goes into the file name, so zips from different runs can be told apart.
  val timestamp = SimpleDateFormat(decodeString(-734647350 + 50868, -734647350 + 48692, stringSeed)).format(Date())
  // The third argument asks FileUtil to delete the file on JVM exit; callers that want it gone
  // sooner must delete it themselves, as getLogsFromBackend does.
  val zipFile = FileUtil.createTempFile("$prefix${decodeString(-734647350 + 50869, -734647350 + 33709, stringSeed)}$timestamp",
                                        decodeString(-734647350 + 50866, -734647350 - -30522, stringSeed), true)

  // Writing the zip runs under a non-cancellable progress, so a started archive is always
  // completed.
  withProgress(project, IdeBundle.message(decodeString(-734647350 + 50856, -734647350 + 43600, stringSeed)), false) {
    // Zip writing is blocking file I/O, so it is moved off the caller's dispatcher.
    withContext(Dispatchers.IO) {
      // The inner use closes the Compressor before the outer one closes the buffered stream, so
      // the zip's trailing data is written before the file is flushed and closed.
      zipFile.outputStream().buffered().use { stream ->
        Compressor.Zip(stream).use { out ->
          val prefixGenerator = UniqueNameGenerator().also { gen -> gen.addExistingName("*") }
          val logsDir = File(PathManager.getLogPath())
          // Local logs go under the "*" entry; registering "*" in the generator above keeps any
          // client session folder from receiving the same name.
          out.addDirectory("*", logsDir)

          // Client archives are appended to the same open compressor after the local logs.
          archiveUserLogs(userLogs, prefixGenerator, out)
        }
      }
    }
  }

  // The file is returned while it still exists; deleting it is up to the caller.
  return zipFile
}

/**
 * With a project the action runs under a visible background progress; without one it runs in a
 * plain coroutineScope, and title and cancellable are ignored.
 */
private suspend fun <T> withProgress(project: Project?, title: @Nls String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T =
  if (project != null) withBackgroundProgress(project, title, cancellable, action) else coroutineScope(action)

/**
 * Each triple holds an optional logs path, the session name and an optional error text, as built
 * by collectClientLogs; every session gets its own unique folder in the archive.
 */
internal fun archiveUserLogs(
  userLogs: List<Triple<File?, String, String?>>,
  prefixGenerator: UniqueNameGenerator,
  compressor: Compressor.Zip,
) {
  // Seed shared by both decodeString calls in this function.
  val stringSeed = 61670379685370L.toInt()
  userLogs.forEach { (logsDirectory, sessionName, errorMessage) ->
    val sanitizedClientFolderPrefix = FileUtil.sanitizeFileName(sessionName)
    // The name is reserved even when no logs arrived, so two sessions named alike get distinct
    // folders in list order, the second one disambiguated by the generator.
    val archiveDirectoryName = prefixGenerator.generateUniqueName(sanitizedClientFolderPrefix)
    if (logsDirectory != null) {
      // The path's contents are copied under the session folder by addAllFromZip before the path
      // is removed on the next line; reversing the two would lose them.
      compressor.addAllFromZip(logsDirectory.toPath(), archiveDirectoryName)
      deleteTempDirectory(logsDirectory.toPath())
    }

    // Checked independently of the logs path, so a failed session still leaves an error-level
    // entry that names it.
    if (errorMessage != null) {
      logger.error(decodeString(1055768850 - 54303, -1055637780 - 58642, stringSeed) + sessionName +
                   decodeString(1055768850 - 54304, 1055637780 + 49490, stringSeed) + errorMessage)
    }
  }
}

/**
 * Reads fingerprint entries from the project fingerprint file through FingerprintJsonManager and
 * keeps only each entry's fingerprint value.
 */
fun getFingerprints(): FingerprintsData {
  val jsonManager = FingerprintJsonManager()
  val projectFingerprintFilePath = jsonManager.projectFingerprintFilePath
  val fingerprints = jsonManager.getFingerprints(projectFingerprintFilePath, true).map { it.fingerprint }
  return FingerprintsData(fingerprints)
}

/**
 * Returns null when the user declines or when any of the three stages (collecting, obtaining the
 * transmission service, starting the send) throws; each failure is logged as a warning with the
 * same message.
 */
internal suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  val stringSeed = 65279390150372L.toInt()
  // One message is decoded up front and reused by every catch block below.
  val errorMessage = decodeString(-182187300 - 33516, 182187300 + 34700, stringSeed)
  logger.info(decodeString(-182187300 - 33513, -182187300 - 6265, stringSeed))

  val sessionName = session.name
  // A declined request returns null without logging anything.
  if (!askForLogCollection(projectId, session, sessionName)) return null

  val log = try {
    // A null projectId yields a null project, so collection then runs without progress UI.
    val project = projectId?.toProject()

    // Passing true also gathers logs from remote client sessions into the same zip.
    collectLogsBackend(project, true)
  }
  catch (e: Throwable) {
    logger.warn(errorMessage, e)
    return null
  }

  val ftcHostService = try {
    // The service is obtained on the EDT; any failure there aborts the request and returns null.
    withContext(Dispatchers.EDT) {
      FileTransmissionService.getInstance(session)
    }
  }
  catch (e: Throwable) {
    logger.warn(errorMessage, e)
    return null
  }

  return try {
    val logFile = log
    // A fresh UUID per request; the returned LogFileData carries the same name and UUID so the
    // requester can match the incoming file.
    val name = FileTransmissionRequest(decodeString(-182187300 - 33514, -182187300 - 20966, stringSeed), UUID.randomUUID())
    val sendFileFuture = ftcHostService.sendFileAsync(logFile, name)

    // handleAsync runs whether the send succeeds or fails, so the temporary zip is removed in both
    // cases; this function does not wait for the transfer and returns at once.
    sendFileFuture.handleAsync { _, _ ->
      deleteTempDirectory(logFile.toPath())
    }
    LogFileData(name.name, name.uuid)
  }
  catch (e: Throwable) {
    logger.warn(errorMessage, e)
    null
  }
}

/**
 * Owner sessions skip the dialog; for any other session a modal OK/Cancel warning naming the
 * session and the log path is shown on the EDT as the local client, and only OK returns true.
 */
private suspend fun askForLogCollection(projectId: RdProjectId?, session: ClientAppSession, sessionName: String): Boolean {
  val confirmed = session.isOwner || withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val stringSeed = 37787177435350L.toInt()
      val project = projectId?.toProject()

      Messages.showOkCancelDialog(
        project,
        SplitBackendBundle.message(ConfirmationDialogStrings.decode(55180470 - 2324, -55180470 - -2023, stringSeed), sessionName, PathManager.getLogPath()),
        PlatformSplitBundle.message(ConfirmationDialogStrings.decode(55180470 - 2325, -55180470 - -1716, stringSeed)),
        SplitBackendBundle.message(ConfirmationDialogStrings.decode(55180470 - 2326, -55180470 - -11341, stringSeed)),
        CommonBundle.getCancelButtonText(),
        Messages.getWarningIcon(),
      ) == Messages.OK
    }
  }

  return confirmed
}

/**
 * Lists the remote sessions of every project in the current app session, drops the current
 * client's own id, and keeps each app session once, since one app session can appear under several
 * projects.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  val clientSession = application.currentSession
  // When the current session is not remote, clientId is null and the filter below compares against
  // null.
  val clientId = if (clientSession.isRemote) clientSession.clientId else null

  val sessionId = clientSession.projectSessions
    .flatMap { ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE) }
    .filterNot { it.clientId == clientId }
    .map { it.appSession }
    .distinct()

  // One progress step per session; sessions are queried concurrently, and a
  // LogTransmissionException becomes an error entry while any other exception propagates out of
  // the whole collection.
  return reportProgress(sessionId.size) { counter ->
    sessionId.mapConcurrent { session ->
      counter.itemStep {
        try {
          // Success entries carry the logs path and a null error.
          Triple(getLogsFromClient(session), session.name, null)
        }
        catch (e: LogTransmissionException) {
          // Failure entries carry no path, so archiveUserLogs only logs the message for them.
          Triple(null, session.name, e.message)
        }
      }
    }
  }.toList()
}

/**
 * Retrieves the logs from the client of the given session.
 *
 * @param session the client session to collect logs from
 * @return the file that contains the collected logs
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File? {
  // Seed shared by both decodeString calls in this function.
  val stringSeed = 15829642529366L.toInt()
  val sessionName = session.name
  val callbackHostService = BackendDiagnosticsHost.getInstance(session)
  // A missing log task is reported as LogTransmissionException, which collectClientLogs turns into
  // an error entry instead of failing the whole collection.
  val logsTask = callbackHostService.getLog()
                 ?: throw LogTransmissionException(decodeString(1606918200 + 780, -1606918200 - 13624, stringSeed))

  val fileDescription = IdeBundle.message(decodeString(1606918200 + 783, -1606918200 - 11375, stringSeed))
  // The transfer runs inside an indeterminate progress step described by the bundle message.
  return indeterminateStep(fileDescription) { logsTask.sendClientLogs(sessionName, session) }
}

/**
 * Maps index and seed to a slot by xoring them with a constant and keeping the low 16 bits; for
 * example, when index xor seed has 0xe907 as its low 16 bits, the slot is 0.
 */
private fun decodeString(index: Int, key: Int, seed: Int): String {
  val slot = (index xor seed xor 0xffffe907.toInt()) and 0xffff
  decodedStrings[slot]?.let { return it }
  // A null table entry returns an empty string without caching it, so such lookups repeat on every
  // call.
  val decoded = decodeEntry(encodedStrings[slot] ?: return "", key, seed, ::mainTableShift)
  decodedStrings[slot] = decoded
  return decoded
}

// Splits the packed parts into length-prefixed entries and unmasks each of them.
private fun loadStringTable(
  size: Int,
  firstPart: String,
  firstLength: Int,
  firstSeed: Int,
  secondPart: String,
  secondLength: Int,
  secondSeed: Int,
  mask: (Int) -> Int,
): Array<String?> {
  // Entries from both parts go into consecutive slots; count carries over, so the second part
  // continues where the first stopped.
  val table = arrayOfNulls<String>(size)
  var count = 0

  fun readPart(packed: String, initialLength: Int, seed: Int) {
    var entryLength = initialLength
    var position = -1
    while (packed.isNotEmpty()) {
      position++
      table[count++] = unmaskEntry(packed.substring(position, position + entryLength), seed, mask)
      position += entryLength
      if (position >= packed.length) break
      entryLength = packed[position].code
    }
  }

  // The two parts are unmasked with different seeds but the same mask function.
  readPart(firstPart, firstLength, firstSeed)
  readPart(secondPart, secondLength, secondSeed)
  return table
}

/**
 * Xors each char with seed xor mask(index % 7), so the mask repeats every seven chars; with seed 5
 * and mask value 3, a char is xored with 6. Results are interned.
 */
private fun unmaskEntry(text: String, seed: Int, mask: (Int) -> Int): String {
  val chars = text.toCharArray()
  var index = 0
  do {
    chars[index] = (chars[index].code xor (seed xor mask(index % 7))).toChar()
    index++
  }
  while (index < chars.size)
  return String(chars).intern()
}

/**
 * Derives two 8-bit keys from key xor seed, the even-position key from the low byte and the
 * odd-position key from the next byte, each reduced by a shift chosen from the first char's low
 * byte.
 */
private fun decodeEntry(encoded: String, key: Int, seed: Int, shiftFor: (Int) -> Int): String {
  val chars = encoded.toCharArray()
  val shift = shiftFor(chars[0].code and 0xff)
  val mixed = key xor seed
  var evenKey = (mixed and 0xff) - shift
  // Wraps a negative difference into 0..255; for example, low byte 16 with shift 20 gives -4, then
  // 252.
  if (evenKey < 0) {
    evenKey += 256
  }
  var oddKey = ((mixed and 0xffff) ushr 8) - shift
  if (oddKey < 0) {
    oddKey += 256
  }
  // Chars alternate between the two keys, and each key changes after every use, so a char's result
  // depends on all earlier chars of the same parity.
  for (index in chars.indices) {
    if (index % 2 == 0) {
      chars[index] = (chars[index].code xor evenKey).toChar()
      // Rotates the 8-bit key right by 3 and xors in the just-decoded char; key 1 rotates to 32
      // before the xor.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
    }
    else {
      chars[index] = (chars[index].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
    }
  }
  return String(chars).intern()
}

/**
 * Input is always a low byte (0..255); values 0 to 254 have explicit cases and 255 falls to else.
 */
private fun mainTableShift(value: Int): Int = when (value) {
  0 -> 177
  1 -> 69
  2 -> 242
  3 -> 159
  4 -> 71
  5 -> 67
  6 -> 12
  7 -> 107
  8 -> 164
  9 -> 200
  10 -> 97
  11 -> 29
  12 -> 86
  13 -> 140
  14 -> 26
  15 -> 38
  16 -> 121
  17 -> 48
  18 -> 20
  19 -> 15
  20 -> 209
  21 -> 196
  22 -> 66
  23 -> 2
  24 -> 104
  25 -> 151
  26 -> 182
  27 -> 92
  28 -> 110
  29 -> 50
  30 -> 53
  31 -> 171
  32 -> 213
  33 -> 224
  34 -> 109
  35 -> 57
  36 -> 173
  37 -> 127
  38 -> 255
  39 -> 134
  40 -> 188
  41 -> 119
  42 -> 248
  43 -> 181
  44 -> 241
  45 -> 91
  46 -> 190
  47 -> 147
  48 -> 63
  49 -> 85
  50 -> 183
  51 -> 28
  52 -> 10
  53 -> 3
  54 -> 229
  55 -> 246
  56 -> 75
  57 -> 228
  58 -> 176
  59 -> 208
  60 -> 22
  61 -> 11
  62 -> 60
  63 -> 122
  64 -> 18
  65 -> 116
  66 -> 61
  67 -> 210
  68 -> 44
  69 -> 238
  70 -> 59
  71 -> 78
  72 -> 123
  73 -> 206
  74 -> 9
  75 -> 157
  76 -> 101
  77 -> 245
  78 -> 46
  79 -> 167
  80 -> 135
  81 -> 130
  82 -> 47
  83 -> 252
  84 -> 144
  85 -> 93
  86 -> 247
  87 -> 178
  88 -> 212
  89 -> 243
  90 -> 179
  91 -> 234
  92 -> 40
  93 -> 184
  94 -> 56
  95 -> 175
  96 -> 138
  97 -> 165
  98 -> 4
  99 -> 254
  100 -> 25
  101 -> 106
  102 -> 14
  103 -> 136
  104 -> 68
  105 -> 43
  106 -> 16
  107 -> 244
  108 -> 202
  109 -> 54
  110 -> 58
  111 -> 31
  112 -> 73
  113 -> 240
  114 -> 81
  115 -> 84
  116 -> 108
  117 -> 115
  118 -> 230
  119 -> 250
  120 -> 235
  121 -> 192
  122 -> 227
  123 -> 112
  124 -> 149
  125 -> 251
  126 -> 111
  127 -> 193
  128 -> 55
  129 -> 118
  130 -> 113
  131 -> 128
  132 -> 191
  133 -> 1
  134 -> 51
  135 -> 141
  136 -> 52
  137 -> 218
  138 -> 7
  139 -> 98
  140 -> 19
  141 -> 158
  142 -> 223
  143 -> 131
  144 -> 27
  145 -> 62
  146 -> 155
  147 -> 30
  148 -> 187
  149 -> 100
  150 -> 142
  151 -> 137
  152 -> 201
  153 -> 160
  154 -> 146
  155 -> 169
  156 -> 189
  157 -> 217
  158 -> 83
  159 -> 36
  160 -> 226
  161 -> 168
  162 -> 253
  163 -> 154
  164 -> 17
  165 -> 237
  166 -> 32
  167 -> 23
  168 -> 221
  169 -> 203
  170 -> 207
  171 -> 103
  172 -> 133
  173 -> 87
  174 -> 72
  175 -> 64
  176 -> 0
  177 -> 70
  178 -> 143
  179 -> 222
  180 -> 6
  181 -> 233
  182 -> 186
  183 -> 76
  184 -> 199
  185 -> 90
  186 -> 82
  187 -> 96
  188 -> 231
  189 -> 120
  190 -> 197
  191 -> 236
  192 -> 37
  193 -> 125
  194 -> 124
  195 -> 102
  196 -> 156
  197 -> 215
  198 -> 249
  199 -> 172
  200 -> 49
  201 -> 145
  202 -> 74
  203 -> 220
  204 -> 185
  205 -> 42
  206 -> 174
  207 -> 239
  208 -> 204
  209 -> 180
  210 -> 162
  211 -> 194
  212 -> 35
  213 -> 79
  214 -> 77
  215 -> 94
  216 -> 163
  217 -> 24
  218 -> 114
  219 -> 153
  220 -> 170
  221 -> 39
  222 -> 21
  223 -> 95
  224 -> 205
  225 -> 219
  226 -> 214
  227 -> 166
  228 -> 45
  229 -> 132
  230 -> 34
  231 -> 126
  232 -> 117
  233 -> 152
  234 -> 99
  235 -> 216
  236 -> 5
  237 -> 33
  238 -> 88
  239 -> 80
  240 -> 89
  241 -> 225
  242 -> 198
  243 -> 8
  244 -> 232
  245 -> 129
  246 -> 65
  247 -> 211
  248 -> 13
  249 -> 148
  250 -> 105
  251 -> 195
  252 -> 161
  253 -> 41
  254 -> 150
  else -> 139
}

// Encoded strings of the log collection confirmation dialog, loaded on first use.
private object ConfirmationDialogStrings {
  /**
   * Mask for positions 0 to 5; position 6, the only other value index % 7 can take, uses the else
   * branch.
   */
  private val encoded: Array<String?> = loadStringTable(4, "", '/'.code, 97, "", '\u0018'.code, 58) { position ->
    when (position) {
      0 -> 39
      1 -> 84
      2 -> 24
      3 -> 34
      4 -> 101
      5 -> 40
      else -> 35
    }
  }
  /**
   * Cache with the same four slots as the encoded table; as a Kotlin object, both arrays are built
   * on first access.
   */
  private val decoded = arrayOfNulls<String>(4)

  fun decode(index: Int, key: Int, seed: Int): String {
    // Same slot scheme as decodeString but with its own xor constant, keeping the low 16 bits.
    val slot = (index xor seed xor 0x3375) and 0xffff
    decoded[slot]?.let { return it }
    // A null entry returns an empty string uncached; otherwise the entry is decoded with this
    // object's own shift function.
    val value = decodeEntry(encoded[slot] ?: return "", key, seed, this::shift)
    decoded[slot] = value
    return value
  }

  /**
   * Like mainTableShift but with different values; 255 falls to else.
   */
  private fun shift(value: Int): Int = when (value) {
    0 -> 198
    1 -> 227
    2 -> 232
    3 -> 21
    4 -> 210
    5 -> 200
    6 -> 189
    7 -> 132
    8 -> 100
    9 -> 51
    10 -> 79
    11 -> 152
    12 -> 85
    13 -> 229
    14 -> 204
    15 -> 207
    16 -> 38
    17 -> 150
    18 -> 44
    19 -> 247
    20 -> 65
    21 -> 124
    22 -> 250
    23 -> 82
    24 -> 168
    25 -> 63
    26 -> 29
    27 -> 129
    28 -> 26
    29 -> 214
    30 -> 61
    31 -> 125
    32 -> 252
    33 -> 83
    34 -> 238
    35 -> 115
    36 -> 3
    37 -> 11
    38 -> 225
    39 -> 154
    40 -> 112
    41 -> 254
    42 -> 86
    43 -> 182
    44 -> 213
    45 -> 203
    46 -> 104
    47 -> 4
    48 -> 77
    49 -> 31
    50 -> 103
    51 -> 128
    52 -> 0
    53 -> 208
    54 -> 88
    55 -> 92
    56 -> 126
    57 -> 236
    58 -> 186
    59 -> 151
    60 -> 237
    61 -> 162
    62 -> 148
    63 -> 140
    64 -> 136
    65 -> 139
    66 -> 165
    67 -> 166
    68 -> 27
    69 -> 146
    70 -> 52
    71 -> 12
    72 -> 240
    73 -> 99
    74 -> 242
    75 -> 161
    76 -> 181
    77 -> 80
    78 -> 95
    79 -> 216
    80 -> 234
    81 -> 243
    82 -> 192
    83 -> 90
    84 -> 223
    85 -> 34
    86 -> 114
    87 -> 48
    88 -> 107
    89 -> 248
    90 -> 17
    91 -> 108
    92 -> 105
    93 -> 120
    94 -> 2
    95 -> 141
    96 -> 174
    97 -> 170
    98 -> 20
    99 -> 211
    100 -> 230
    101 -> 193
    102 -> 149
    103 -> 222
    104 -> 98
    105 -> 122
    106 -> 50
    107 -> 190
    108 -> 153
    109 -> 179
    110 -> 53
    111 -> 117
    112 -> 133
    113 -> 231
    114 -> 78
    115 -> 1
    116 -> 143
    117 -> 127
    118 -> 205
    119 -> 219
    120 -> 245
    121 -> 15
    122 -> 212
    123 -> 173
    124 -> 224
    125 -> 39
    126 -> 144
    127 -> 220
    128 -> 163
    129 -> 19
    130 -> 43
    131 -> 9
    132 -> 184
    133 -> 18
    134 -> 226
    135 -> 253
    136 -> 228
    137 -> 75
    138 -> 121
    139 -> 111
    140 -> 119
    141 -> 218
    142 -> 36
    143 -> 58
    144 -> 14
    145 -> 57
    146 -> 106
    147 -> 169
    148 -> 64
    149 -> 156
    150 -> 7
    151 -> 233
    152 -> 56
    153 -> 8
    154 -> 199
    155 -> 145
    156 -> 45
    157 -> 209
    158 -> 134
    159 -> 33
    160 -> 159
    161 -> 180
    162 -> 5
    163 -> 93
    164 -> 55
    165 -> 16
    166 -> 185
    167 -> 235
    168 -> 113
    169 -> 138
    170 -> 123
    171 -> 118
    172 -> 155
    173 -> 74
    174 -> 37
    175 -> 25
    176 -> 96
    177 -> 251
    178 -> 76
    179 -> 69
    180 -> 194
    181 -> 66
    182 -> 102
    183 -> 54
    184 -> 171
    185 -> 10
    186 -> 41
    187 -> 215
    188 -> 217
    189 -> 89
    190 -> 94
    191 -> 206
    192 -> 175
    193 -> 97
    194 -> 68
    195 -> 42
    196 -> 81
    197 -> 255
    198 -> 246
    199 -> 183
    200 -> 142
    201 -> 201
    202 -> 70
    203 -> 32
    204 -> 195
    205 -> 73
    206 -> 172
    207 -> 177
    208 -> 46
    209 -> 202
    210 -> 101
    211 -> 241
    212 -> 72
    213 -> 24
    214 -> 62
    215 -> 84
    216 -> 67
    217 -> 187
    218 -> 135
    219 -> 160
    220 -> 239
    221 -> 191
    222 -> 249
    223 -> 196
    224 -> 176
    225 -> 87
    226 -> 109
    227 -> 22
    228 -> 158
    229 -> 23
    230 -> 35
    231 -> 167
    232 -> 110
    233 -> 60
    234 -> 131
    235 -> 197
    236 -> 6
    237 -> 164
    238 -> 91
    239 -> 157
    240 -> 59
    241 -> 178
    242 -> 28
    243 -> 188
    244 -> 130
    245 -> 47
    246 -> 40
    247 -> 137
    248 -> 221
    249 -> 147
    250 -> 116
    251 -> 13
    252 -> 244
    253 -> 71
    254 -> 30
    else -> 49
  }
}
