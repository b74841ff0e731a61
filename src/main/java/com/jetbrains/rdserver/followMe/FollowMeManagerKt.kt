/*
 * Holds follow-me helpers and a lazily decoded string table. flowInto copies add, update and
 * remove events from a source map into a target map, passing values through a transform. The
 * follower helpers loop over the sessions that ClientFollowMeManager reports and run a task with
 * ClientId set to each follower. readEncodedStrings fills the raw table when the file loads.
 * decodeString then decodes entries by index on demand and caches each result in decodedStrings.
 */
@file:JvmName("FollowMeManagerKt")

package com.jetbrains.rdserver.followMe

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IMutableViewableMap
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.IViewableMap

// Encoded string table, must be initialized before the properties that decode from it
private val encodedStrings: Array<String?> = readEncodedStrings()
/**
 * Cache slot i holds the decoded form of encodedStrings[i]; a slot stays null until decodeString
 * first asks for that index.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(16)

/**
 * Built once at load time from five decodeString calls that share one key, so the key picks both
 * the table slot and the per-string seed.
 */
internal val ALLOWED_ACTIONS_FOR_POPUP_REFLECTION: List<String> = run {
  val key = 73131308670979L.toInt()
  listOf(
    decodeString(900450900 + (-14922).toChar().code, 900450900 + (-11467).toChar().code, key),
    decodeString(900450900 + (-14919).toChar().code, 900450900 + (-5657).toChar().code, key),
    decodeString(900450900 + (-14920).toChar().code, -900581970 - -(-184).toChar().code, key),
    decodeString(900450900 + (-14917).toChar().code, 900450900 + (-18320).toChar().code, key),
    decodeString(900450900 + (-14918).toChar().code, 900450900 + (-9408).toChar().code, key)
  )
}

/**
 * While the lifetime is alive, the target follows the source: Add and Update write the transformed
 * value under the same key, and Remove drops the key.
 */
fun <TKey : Any, TSrc : Any, TDst : Any> ISource<IViewableMap.Event<TKey, TSrc>>.flowInto(lifetime: Lifetime, target: IMutableViewableMap<TKey, TDst>, tf: (TSrc) -> TDst) {
  advise(lifetime) { evt ->
    if (target.changing) {
      return@advise
    }
    when (evt) {
      is IViewableMap.Event.Add -> target[evt.key] = tf(evt.newValue)
      is IViewableMap.Event.Update -> target[evt.key] = tf(evt.newValue)
      is IViewableMap.Event.Remove -> target.remove(evt.key)
    }
  }
}

/**
 * The task runs once per follower session, inside that follower's ClientId, so code within it sees
 * the follower as the current client.
 */
fun ClientProjectSession.forEachFollower(task: (ClientProjectSession) -> Unit) {
  for (session in ClientFollowMeManager.Companion.getInstance(this).followerSessions) {
    ClientId.withClientId(session.clientId) {
      task(session)
    }
  }
}

@Deprecated(message = "Use forEachFollowerExcludingFullSync", replaceWith = ReplaceWith(expression = "forEachFollowerExcludingFullSync", imports = ["com.jetbrains.rdserver.followMe.forEachFollowerExcludingFullSync"]))
val ClientFollowMeManager.followersExcludingFullSync: List<ClientId>
  get() = followers.filter { !isFullSyncWith(it) }

/**
 * The manager is looked up once; sessions it reports as full sync are skipped, and all others run
 * like forEachFollower.
 */
fun ClientProjectSession.forEachFollowerExcludingFullSync(task: (ClientProjectSession) -> Unit) {
  val manager = ClientFollowMeManager.Companion.getInstance(this)
  for (session in manager.followerSessions) {
    if (!manager.isFullSyncWith(session)) {
      ClientId.withClientId(session.clientId) {
        task(session)
      }
    }
  }
}

/**
 * Returns false when there are no followers.
 */
fun ClientFollowMeManager.isFullSyncWithAny(): Boolean {
  return followers.any { isFullSyncWith(it) }
}

// Reads the two packed blobs; every entry after the first of a blob is preceded by its length
private fun readEncodedStrings(): Array<String?> {
  val result = arrayOfNulls<String>(16)
  var count = 0
  var currentString = ""
  // The first blob unmasks with 35 and starts with a 6-char entry; the second uses 61 and 10.
  var mask = 35
  var secondBlob = false
  var entryLength = 6
  var index = -1
  while (currentString.isNotEmpty()) {
    // This steps past the length char, or from -1 to 0 for the first entry; e.g. entry 0 is
    // substring(0, 6), and the char at 6 gives the next length L, so the next entry is
    // substring(7, 7 + L).
    index++
    result[count++] = unmaskEntry(currentString.substring(index, index + entryLength), mask)
    index += entryLength
    if (index < currentString.length) {
      entryLength = currentString[index].code
    }
    else if (!secondBlob) {
      // next blob
      secondBlob = true
      currentString = ""
      mask = 61
      entryLength = 10
      index = -1
    }
    else {
      return result
    }
  }
  return result
}

/**
 * Each char is XORed with mask XOR a value chosen by position mod 7; e.g. position 0 with mask 35
 * uses 35 xor 23 = 52.
 */
private fun unmaskEntry(entry: String, mask: Int): String {
  val chars = entry.toCharArray()
  for (i in chars.indices) {
    val xorValue = when (i % 7) {
      0 -> 23
      1 -> 32
      2 -> 34
      3 -> 3
      4 -> 52
      5 -> 72
      else -> 34
    }
    chars[i] = (chars[i].code xor (mask xor xorValue)).toChar()
  }
  return String(chars).intern()
}

// Substitution for the first char of an encoded string
private val KEY_SUBSTITUTION = intArrayOf(
  145, 117, 226, 80, 103, 20, 93, 143, 0, 130,
  92, 228, 253, 112, 207, 12, 159, 198, 137, 99,
  195, 32, 77, 91, 180, 73, 172, 51, 170, 55,
  158, 75, 3, 230, 43, 168, 164, 121, 245, 125,
  109, 98, 136, 83, 237, 191, 183, 59, 71, 138,
  62, 72, 110, 231, 24, 255, 193, 150, 120, 154,
  115, 240, 190, 107, 244, 176, 57, 74, 216, 131,
  64, 118, 223, 68, 197, 52, 39, 182, 160, 111,
  95, 252, 42, 224, 229, 60, 41, 76, 78, 87,
  132, 69, 23, 181, 58, 53, 232, 54, 7, 179,
  94, 86, 210, 225, 156, 233, 33, 171, 146, 254,
  36, 46, 14, 157, 102, 29, 128, 88, 65, 151,
  239, 27, 204, 220, 241, 37, 56, 119, 248, 114,
  247, 79, 134, 161, 192, 17, 106, 178, 188, 40,
  163, 186, 126, 28, 141, 100, 169, 139, 213, 16,
  201, 165, 249, 175, 133, 101, 142, 50, 152, 250,
  108, 15, 49, 177, 34, 26, 162, 13, 44, 25,
  22, 215, 189, 200, 122, 4, 153, 127, 236, 96,
  155, 70, 35, 166, 135, 187, 217, 246, 147, 5,
  174, 194, 18, 205, 45, 211, 9, 123, 48, 84,
  185, 184, 61, 124, 19, 67, 11, 81, 242, 206,
  97, 234, 85, 21, 209, 10, 104, 82, 227, 144,
  238, 243, 235, 113, 6, 199, 173, 222, 30, 47,
  89, 105, 218, 251, 148, 203, 202, 212, 129, 208,
  66, 31, 214, 140, 221, 2, 149, 219, 167, 8,
  116, 1, 38, 90, 196, 63
)

private fun decodeString(val1: Int, val2: Int, val3: Int): String {
  // The index must fall within 0 to 15, the size of both arrays, or the lookup throws.
  val key = (val1 xor val3 xor 0x7002) and 0xffff // index of the decoded string
  if (decodedStrings[key] == null) {
    val encodedString = (encodedStrings[key] ?: return "").toCharArray()

    // key part from the first char
    val keyPart = KEY_SUBSTITUTION[encodedString[0].code and 0xff]

    // Two running keys come from the low and high bytes of val2 xor val3, each reduced by keyPart
    // and wrapped into 0..255; e.g. a low byte of 10 with keyPart 20 gives -10 + 256 = 246.
    val baseCharCodeValue = val2 xor val3
    var charCode1 = (baseCharCodeValue and 0xff) - keyPart
    if (charCode1 < 0) {
      charCode1 += 256
    }
    var charCode2 = ((baseCharCodeValue and 0xffff) ushr 8) - keyPart
    if (charCode2 < 0) {
      charCode2 += 256
    }

    // decode string
    for (i in encodedString.indices) {
      // Even positions use charCode1 and odd ones charCode2. After each char, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so every char depends on the
      // earlier ones of the same parity.
      if (i % 2 == 0) {
        encodedString[i] = (encodedString[i].code xor charCode1).toChar()
        charCode1 = ((charCode1 ushr 3 or (charCode1 shl 5)) xor encodedString[i].code) and 0xff
      }
      else {
        encodedString[i] = (encodedString[i].code xor charCode2).toChar()
        charCode2 = ((charCode2 ushr 3 or (charCode2 shl 5)) xor encodedString[i].code) and 0xff
      }
    }
    // After this, later calls with the same index return the cached string and ignore val2.
    decodedStrings[key] = String(encodedString).intern()
  }
  // The slot is non-null here, because it was either cached before or set just above.
  return decodedStrings[key]!!
}
