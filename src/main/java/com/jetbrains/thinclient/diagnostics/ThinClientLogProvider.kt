/*
 * Sorts thin-client session log directories into two groups for the IDE logs uploader: those whose
 * fingerprints match the current session and all the others. getAdditionalLogFiles finds the
 * folder that holds the session directories, fetches this session's fingerprints from
 * ThinClientDiagnosticsService under a timeout, and tests each session's sessions file with
 * hasMatchingFp. The name pattern and the entry titles come from decryptString. It decodes strings
 * that the companion unpacks once into encodedStrings and caches each result in decodedStrings.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

class ThinClientLogProvider : LogProvider {

  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // toInt keeps only the low 32 bits of the Long; every decryptString call here passes this same
    // seed.
    val stringSeed = 58425180561559L.toInt()
    val sessionDirRegex = decryptString(740414430 + (-22535).toChar().code, 740414430 + 11360, stringSeed).toRegex()

    val logsDir = PathManager.getLogDir()
    // When the log directory is itself a session directory, the sessions live in its parent
    val (currentLogDirToIgnore, extractedLogsDir) =
      if (sessionDirRegex.matches(logsDir.name)) logsDir to logsDir.parent else null to logsDir

    try {
      val thisSessionFingerprints =
        project?.let { runBlockingCancellable { withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) { ThinClientDiagnosticsService.getInstance(it).getFingerprints() } } }?.fingerprints
      val matchingSessions = mutableListOf<Path>()
      val nonMatchingSessions = mutableListOf<Path>()
      // listFiles returns null when the path is not a readable directory, and then the whole
      // folder is returned as a single entry.
      val files = extractedLogsDir.toFile().listFiles() ?: return listOf(LogProvider.LogsEntry("", listOf(extractedLogsDir)))

      for (file in files) {
        if (!file.isDirectory) continue
        if (!sessionDirRegex.matches(file.name)) continue

        val sessionsMetaFile = file.resolve(FingerprintJsonManager.SESSIONS_JSON)
        // A session without a sessions file gets an empty list, which hasMatchingFp can never
        // match.
        val sessionFingerprints =  if (sessionsMetaFile.exists()) {
          FingerprintJsonManager().getFingerprints(sessionsMetaFile.toPath(), false)
        } else {
          emptyList()
        }

        val found = hasMatchingFp(sessionFingerprints, thisSessionFingerprints)

        if (found) {
          matchingSessions.add(file.toPath())
        } else {
          if (thisSessionFingerprints == null && file.name == currentLogDirToIgnore?.name /* without fingerprints, the current session directory is matched by name */) {
            matchingSessions.add(file.toPath())
          } else {
            nonMatchingSessions.add(file.toPath())
          }

        }
      }

      // The matching entry always comes first and the non-matching one second; either list may be
      // empty.
      val matchingLogEntry = LogProvider.LogsEntry(decryptString(740414430 + (-22537).toChar().code, -740414430 - 24633, stringSeed), matchingSessions)
      val nonMatchingLogEntry = LogProvider.LogsEntry(decryptString(740414430 + (-22538).toChar().code, 740414430 + 28964, stringSeed), nonMatchingSessions)
      return listOf(matchingLogEntry, nonMatchingLogEntry)
    } catch (e: Exception) {
      // Any failure while scanning is logged and yields no additional log entries.
      LOG.error(decryptString(740414430 + (-22539).toChar().code, -740414430 + -(-24195).toChar().code, stringSeed), e)
      return emptyList()
    }

  }

  /**
   * Returns true when any client fingerprint string occurs in the host list, e.g. host ["a", "b"]
   * and client "b" give true; a null or empty host list always gives false.
   */
  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints.isNullOrEmpty()) return false
    return clientFingerprints?.any { hostFingerprints.contains(it.fingerprint) } == true
  }

  companion object {
    /**
     * Timeout in seconds for the fingerprint request in getAdditionalLogFiles.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10

    private val LOG = logger<ThinClientLogProvider>()

    /**
     * Cycled by character index modulo 7 in unpackBlock, and the cycle restarts for each string.
     */
    private val BLOCK_KEYS = intArrayOf(103, 23, 34, 30, 88, 14, 104)

    /**
     * Indexed by the low byte of a string's first char, so its 256 entries cover every possible
     * index.
     */
    private val CHAR_SHIFTS = intArrayOf(
      190, 107, 138, 99, 186, 32, 82, 83, 81, 201,
      234, 129, 22, 28, 91, 169, 89, 155, 136, 6,
      76, 167, 33, 147, 104, 218, 235, 252, 67, 106,
      255, 88, 45, 156, 216, 241, 125, 154, 97, 92,
      196, 9, 103, 13, 57, 210, 135, 159, 130, 68,
      94, 31, 74, 8, 128, 114, 249, 173, 14, 120,
      118, 217, 87, 65, 117, 219, 246, 12, 145, 237,
      49, 230, 25, 43, 174, 161, 220, 2, 184, 183,
      175, 171, 222, 71, 34, 124, 226, 229, 236, 51,
      141, 24, 152, 17, 182, 73, 194, 36, 55, 177,
      151, 240, 122, 149, 224, 86, 238, 223, 205, 44,
      69, 208, 187, 146, 10, 170, 42, 189, 123, 153,
      137, 168, 63, 228, 251, 176, 225, 4, 109, 254,
      5, 203, 202, 3, 164, 72, 112, 227, 19, 15,
      163, 148, 26, 60, 158, 84, 233, 231, 100, 172,
      58, 134, 239, 61, 78, 98, 70, 47, 188, 53,
      18, 90, 38, 142, 165, 23, 64, 48, 85, 27,
      157, 93, 95, 52, 242, 20, 253, 7, 77, 66,
      119, 204, 133, 140, 29, 179, 132, 181, 40, 126,
      248, 213, 244, 160, 144, 127, 1, 192, 113, 11,
      214, 139, 46, 37, 101, 162, 185, 245, 243, 247,
      212, 215, 150, 166, 56, 131, 108, 195, 39, 105,
      111, 207, 80, 16, 102, 21, 143, 116, 59, 211,
      178, 206, 250, 75, 197, 0, 121, 221, 41, 110,
      191, 62, 209, 50, 35, 54, 79, 199, 30, 232,
      115, 198, 200, 96, 193, 180
    )

    /**
     * BLOCK_KEYS and CHAR_SHIFTS are declared above this line, so they are initialized before
     * unpackStrings runs.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded results, filled lazily by decryptString and indexed by the same slot as
     * encodedStrings.
     */
    private val decodedStrings = arrayOfNulls<String>(5)

    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(5)
      // The second block starts filling at the slot count returned by the first.
      val count = unpackBlock("", '5'.code, 8, strings, 0)
      unpackBlock("", '\u0005'.code, 101, strings, count)
      return strings
    }

    // Each block holds its strings back to back; the first length is given, each later one is the char before its string
    private fun unpackBlock(block: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (block.isNotEmpty()) {
        val chars = block.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The key is mask xor the block key, e.g. mask 8 with BLOCK_KEYS[0] = 103 gives 111.
          chars[index] = (chars[index].code xor (mask xor BLOCK_KEYS[index % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= block.length) return count
        // The char after a string gives the next length, so position is moved past it before the
        // next substring.
        length = block[position].code
        position++
      }
      return count
    }

    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is the same for the uncached and cached lookups, so a repeated call returns the
      // stored string.
      val slot = (index xor seed xor 0x5b40) and 0xffff
      decodedStrings[slot]?.let { return it }
      // A missing encoded entry returns an empty string and is not cached.
      val chars = (encodedStrings[slot] ?: return "").toCharArray()
      val shift = CHAR_SHIFTS[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      // Wraps the key into 0..255, e.g. a low byte of 10 with a shift of 30 gives -20, which
      // becomes 236.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Rotates the key right by 3 within 8 bits and mixes in the decoded char, so each later
          // even char depends on all earlier ones; for example, 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          // Odd positions use their own key chain, updated the same way.
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
