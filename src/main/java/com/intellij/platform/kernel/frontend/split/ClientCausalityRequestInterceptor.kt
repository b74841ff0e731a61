/*
 * Adds causality metadata to outgoing RPC call requests and waits on the clock carried back in
 * call results. interceptCallRequest passes each request through withClock and then
 * withPatchEngine. Each step either adds one JSON-encoded meta entry or returns the request
 * unchanged when its precondition fails. interceptCallResult reads the clock entry, suspends until
 * it is reached and turns a timeout into RpcCausalityTimeout. Meta keys and log texts come from
 * decodeString, which reads the table that init fills through unpackStrings and caches each
 * decoded entry.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.getFrontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.getClientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage.CallRequest
import fleet.rpc.core.RpcMessage.CallResult
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.logger
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

internal object ClientCausalityRequestInterceptor : RpcInterceptor {
  /**
   * Masked strings, written only by unpackStrings during init; a slot left null makes decodeString
   * return an empty string.
   */
  private val encodedStrings = arrayOfNulls<String>(10)
  /**
   * Cache of decoded entries, indexed the same way as encodedStrings.
   */
  private val decodedStrings = arrayOfNulls<String>(10)

  init {
    // Each call returns the next free slot, so the second block is written after the first instead
    // of over it.
    val count = unpackStrings("", '/'.code, 97, encodedStrings, 0)
    unpackStrings("", 0x1d, 88, encodedStrings, count)
  }

  private val log = logger<ClientCausalityRequestInterceptor>()
  /**
   * Nullable serializers let a JSON null value round-trip as Kotlin null.
   */
  private val clockSerializer = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer = PatchEngineSynchronizationData.serializer().nullable

  override suspend fun interceptCallRequest(request: CallRequest): CallRequest {
    // Both steps return copies, so the clock entry and the patch engine entry can both end up on
    // the same request.
    return request.withClock().withPatchEngine()
  }

  private suspend fun CallRequest.withClock(): CallRequest {
    // toInt keeps only the low 32 bits; decodeString uses this value both to pick the table slot
    // and to unmask it.
    val stringKey = 187331177974L.toInt()
    // A coroutine marked with WithoutCausalityContextElement sends its requests without a clock.
    if (coroutineContext[WithoutCausalityContextElement] != null) {
      return this
    }
    // db() is read only after this check, so a call made outside a bound DbContext goes out
    // unchanged.
    if (!DbContext.isBound()) {
      return this
    }
    val clock = db().getClientClock() ?: return this
    // Adding the pair to meta builds a new map, and any existing entry under the same key is
    // replaced.
    return copy(meta = meta + (decodeString(1647418830 - 19460, 1647418830 - 18525, stringKey) to Json.encodeToJsonElement(clockSerializer, clock.compressed())))
  }

  private fun CallRequest.withPatchEngine(): CallRequest {
    val stringKey = 15554934942216L.toInt()
    val currentSession = ApplicationManager.getApplication().getFrontendSessionOrNull()
               ?: return this // can not find session, return
    if (currentSession.isDisposed) return this
    val resendRequest = FrontendAsyncRequestExecutor.getInstance(currentSession).getLastQueuedRequest()
    // -1L means nothing is queued, so the entry is only sent for a real queued request.
    if (resendRequest == -1L) return this
    val data = PatchEngineSynchronizationData(resendRequest)
    return copy(meta = meta + (decodeString(1436527200 + (-5167 and 0xFFFF), 1436658270 - (-17314 and 0xFFFF), stringKey) to Json.encodeToJsonElement(patchEngineSerializer, data)))
  }

  override suspend fun interceptCallResult(displayName: String, result: CallResult) {
    val stringKey = 104478434061045L.toInt()
    try {
      // With no clock entry, or an entry that decodes to null, the method returns without waiting;
      // decoding errors propagate because only the timeout is caught.
      val clock = result.meta[decodeString(940427250 - 28965, -940427250 + (-31906 and 0xFFFF), stringKey)]?.let {
        Json.decodeFromJsonElement(clockSerializer, it)
      } ?: return
      log.trace {
        decodeString(940427250 - 28964, -940427250 + (-21972 and 0xFFFF), stringKey) + coroutineContext[Transactor] +
        decodeString(940427250 - 28963, 940427250 - (-27925 and 0xFFFF), stringKey) + clock
      }
      // Suspends the caller of the RPC until clock.await() returns, so the result is delivered
      // only after that point.
      clock.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      // Only a clock timeout is translated: it is logged with the call's display name and rethrown
      // as RpcCausalityTimeout with the original as its cause.
      log.warn(e) { displayName + decodeString(940427250 - 28978, -940427250 + 22417, stringKey) }
      throw RpcCausalityTimeout(decodeString(940427250 - 28977, -940427250 + 22061, stringKey), e)
    }
  }

  // Splits a packed block into length-prefixed chunks and unmasks each chunk with the block key
  private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
    // Chunks are laid out as data, then a length char, then data. For example, with firstLength 3
    // the chunk is chars 0..2, pos moves to 3, packed[3] gives the next length, and the next pass
    // starts at 4.
    var count = start
    var length = firstLength
    // Starting at -1 lets the pos++ below land on 0 for the first chunk and skip the length char
    // for every later one.
    var pos = -1
    while (packed.isNotEmpty()) {
      pos++
      val chars = packed.substring(pos, pos + length).toCharArray()
      var j = 0
      do {
        // The mask cycles through seven values by position in the chunk and is combined with the
        // block key.
        val mask = when (j % 7) {
          0 -> 67
          1 -> 78
          2 -> 72
          3 -> 91
          4 -> 50
          5 -> 62
          else -> 24
        }
        chars[j] = (chars[j].code xor (key xor mask)).toChar()
        j++
      } while (j < chars.size)
      target[count++] = String(chars).intern()
      pos += length
      // Returns the index after the last written slot; an empty packed string writes nothing and
      // returns start.
      if (pos >= packed.length) return count
      length = packed[pos].code
    }
    return count
  }

  // Decodes an entry of the string table once and caches the result
  private fun decodeString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of the combined value select the slot.
    val index = (id xor key xor 0xffffbc3d.toInt()) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = (encodedStrings[index] ?: return "").toCharArray()
    // The low byte of the first encoded char selects the shift from a fixed lookup.
    val shift = when (chars[0].code and 0xff) {
      0 -> 214; 1 -> 243; 2 -> 205; 3 -> 1; 4 -> 125; 5 -> 62; 6 -> 148; 7 -> 254; 8 -> 160; 9 -> 20
      10 -> 144; 11 -> 70; 12 -> 26; 13 -> 181; 14 -> 193; 15 -> 59; 16 -> 94; 17 -> 166; 18 -> 221; 19 -> 145
      20 -> 30; 21 -> 197; 22 -> 77; 23 -> 18; 24 -> 137; 25 -> 21; 26 -> 249; 27 -> 171; 28 -> 82; 29 -> 81
      30 -> 104; 31 -> 159; 32 -> 43; 33 -> 190; 34 -> 35; 35 -> 103; 36 -> 34; 37 -> 61; 38 -> 202; 39 -> 6
      40 -> 163; 41 -> 188; 42 -> 154; 43 -> 56; 44 -> 116; 45 -> 37; 46 -> 156; 47 -> 86; 48 -> 141; 49 -> 89
      50 -> 27; 51 -> 238; 52 -> 91; 53 -> 199; 54 -> 80; 55 -> 118; 56 -> 149; 57 -> 54; 58 -> 76; 59 -> 242
      60 -> 223; 61 -> 252; 62 -> 201; 63 -> 123; 64 -> 135; 65 -> 95; 66 -> 90; 67 -> 245; 68 -> 147; 69 -> 75
      70 -> 3; 71 -> 228; 72 -> 234; 73 -> 92; 74 -> 191; 75 -> 173; 76 -> 28; 77 -> 213; 78 -> 196; 79 -> 192
      80 -> 204; 81 -> 138; 82 -> 142; 83 -> 69; 84 -> 200; 85 -> 66; 86 -> 250; 87 -> 230; 88 -> 98; 89 -> 129
      90 -> 158; 91 -> 55; 92 -> 114; 93 -> 176; 94 -> 177; 95 -> 150; 96 -> 153; 97 -> 73; 98 -> 107; 99 -> 32
      100 -> 155; 101 -> 237; 102 -> 207; 103 -> 229; 104 -> 170; 105 -> 14; 106 -> 241; 107 -> 164; 108 -> 120; 109 -> 74
      110 -> 132; 111 -> 225; 112 -> 151; 113 -> 97; 114 -> 251; 115 -> 115; 116 -> 253; 117 -> 227; 118 -> 218; 119 -> 52
      120 -> 208; 121 -> 231; 122 -> 240; 123 -> 175; 124 -> 169; 125 -> 105; 126 -> 211; 127 -> 161; 128 -> 165; 129 -> 48
      130 -> 198; 131 -> 41; 132 -> 162; 133 -> 19; 134 -> 111; 135 -> 133; 136 -> 29; 137 -> 113; 138 -> 216; 139 -> 87
      140 -> 9; 141 -> 215; 142 -> 206; 143 -> 235; 144 -> 85; 145 -> 38; 146 -> 152; 147 -> 143; 148 -> 219; 149 -> 255
      150 -> 232; 151 -> 49; 152 -> 110; 153 -> 108; 154 -> 210; 155 -> 124; 156 -> 99; 157 -> 63; 158 -> 16; 159 -> 222
      160 -> 58; 161 -> 17; 162 -> 239; 163 -> 157; 164 -> 68; 165 -> 50; 166 -> 233; 167 -> 8; 168 -> 121; 169 -> 131
      170 -> 248; 171 -> 60; 172 -> 185; 173 -> 179; 174 -> 112; 175 -> 5; 176 -> 180; 177 -> 42; 178 -> 106; 179 -> 15
      180 -> 25; 181 -> 57; 182 -> 65; 183 -> 189; 184 -> 220; 185 -> 101; 186 -> 184; 187 -> 246; 188 -> 194; 189 -> 226
      190 -> 84; 191 -> 178; 192 -> 102; 193 -> 109; 194 -> 224; 195 -> 209; 196 -> 71; 197 -> 39; 198 -> 122; 199 -> 47
      200 -> 247; 201 -> 128; 202 -> 33; 203 -> 51; 204 -> 130; 205 -> 11; 206 -> 13; 207 -> 139; 208 -> 168; 209 -> 44
      210 -> 167; 211 -> 0; 212 -> 22; 213 -> 31; 214 -> 67; 215 -> 100; 216 -> 140; 217 -> 72; 218 -> 195; 219 -> 36
      220 -> 136; 221 -> 88; 222 -> 187; 223 -> 212; 224 -> 46; 225 -> 119; 226 -> 53; 227 -> 2; 228 -> 203; 229 -> 10
      230 -> 127; 231 -> 236; 232 -> 45; 233 -> 174; 234 -> 93; 235 -> 7; 236 -> 183; 237 -> 24; 238 -> 146; 239 -> 4
      240 -> 83; 241 -> 23; 242 -> 12; 243 -> 186; 244 -> 117; 245 -> 96; 246 -> 126; 247 -> 64; 248 -> 244; 249 -> 182
      250 -> 79; 251 -> 134; 252 -> 40; 253 -> 217; 254 -> 78
      else -> 172
    }
    val mixed = seed xor key
    // The low byte of seed xor key gives the even-position key, and the next byte gives the odd
    // one, each reduced by shift and wrapped into 0..255. For example, a low byte of 16 with shift
    // 20 gives -4, which becomes 252.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // The key is rotated right by 3 within 8 bits and then mixed with the char just decoded,
        // so chars must be decoded in order from the start.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    // Later calls for the same slot return this cached value without decoding again.
    decodedStrings[index] = decoded
    return decoded
  }
}
