/*
 * Drives one client connection from connection settings to a running session. connect builds a
 * transport on the given lifetime, logs progress, passes the resulting state to E.Y, and branches
 * on the result: a g result hands the state to the session and waits, while T or null ends in a
 * ConnectionException. observeConnectionInfo reruns connect for each settings value, each time on
 * a new lifetime from lifetimes. reportReconnection sends ping and duration figures to usage
 * statistics. All log text comes from a string table in the companion, built once in its init
 * block and decoded lazily per slot by decrypt.
 */
package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.i.M.E
import com.jetbrains.rd.platform.codeWithMe.i.M.T
import com.jetbrains.rd.platform.codeWithMe.i.M.g
import com.jetbrains.rd.platform.codeWithMe.i.i.M.s
import com.jetbrains.rd.platform.codeWithMe.i.m
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.session.exceptions.ConnectionException
import kotlin.time.Duration
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The constructor is private, so instances can only be created by code inside this class.
 */
internal class ConnectionController private constructor(val context: ClientConnection
) {
    /**
     * Its parent is the context lifetime, so ending the connection context also ends whichever
     * lifetime lifetimes.next() handed out last.
     */
    val lifetimes = SequentialLifetimes(context.lifetime)
    val session = context.session
    /**
     * These three values are read once when the object is built, so later changes on the session
     * or connection parameters are not seen by the logging below.
     */
    private val clientName: String = context.session.Y()
    private val clientId: ClientId = context.session.Y()
    private val connectionName: String = context.connectionParameters.connectionName

    /**
     * Writes an info line made of a fixed prefix, clientName, a separator and the message, and
     * passes cause on to the logger.
     */
    fun logMessage(logger: Logger, message: String, cause: Throwable? = null) {
        // toInt keeps only the low 32 bits of the long, and every decrypt call in this method uses
        // this same key.
        val stringKey = 138731603200900L.toInt()
        logger.info(decrypt(-135395310 - 15281, 135395310 + 20711, stringKey) + clientName
                + decrypt(-135395310 - 15282, -135395310 - 15103, stringKey) + message, cause)
    }

    suspend fun connect(transportLifetime: Lifetime, connectionSettings: ClientState) {
        val stringKey = 6148538889912L.toInt()
        // The transport and the connector info both receive transportLifetime, and connectorInfo
        // is handed to the transport before the state is requested from it.
        val transport = s(transportLifetime)
        val connectorInfo = TransportFactory.createTransports(transportLifetime, connectionSettings, null)
        transport.Y(connectorInfo.Y())

        logMessage(LOG, decrypt(-1854247290 - 48423, -1854247290 - 56545, stringKey))
        val state = transport.Y(transportLifetime)

        LOG.info(decrypt(-1854247290 - 48424, -1854247290 - 44437, stringKey) + clientName
                + decrypt(-1854247290 - 48429, 1854247290 + 36756, stringKey) + state.name)

        // Only the type of this result decides which branch below runs.
        val result = E.Y(clientId, ClientSettings.getInstance().sessionOptions, state)

        // Only the g branch reaches the code after this block; T throws at once, and null first
        // calls u() on the state's Y() before it throws.
        when (result) {
            is T -> {
                throw ConnectionException(session.name + decrypt(-1854247290 - 48430, -1854247290 - 28546, stringKey))
            }
            is g -> {
                LOG.info(session.Y() + decrypt(-1854247290 - 48427, 1854247290 + 47347, stringKey) + clientId.value)
                logMessage(LOG, decrypt(-1854247290 - 48433, 1854247290 + 42443, stringKey) + state.name)
                session.Y(state)
                logMessage(LOG, decrypt(-1854247290 - 48434, 1854247290 + 40363, stringKey))
                // Suspends until the flow yields a value other than m, so connect does not return
                // before that.
                session.Y().nextValue { it != m }
            }
            null -> {
                state.Y().u()
                throw ConnectionException(session.name + decrypt(-1854247290 - 48428, -1854247290 - 56450, stringKey))
            }
        }
        session.Y()
    }


    /**
     * The return type is Nothing because collecting a StateFlow never completes. Values are
     * handled one at a time, and because StateFlow is conflated, settings that change while
     * connect is still running can be skipped in favour of the latest one. Each call to
     * lifetimes.next() ends the previous lifetime before it starts the new one.
     */
    private suspend fun observeConnectionInfo(connectionInfoFlow: StateFlow<ClientState>): Nothing = coroutineScope {
        connectionInfoFlow.collect { connectionSettings ->
            connect(lifetimes.next(), connectionSettings)
        }
    }

    private suspend fun monitorConnection(connectionInfoFlow: StateFlow<ClientState>, pingTracker: ProtocolPingTracker) {
        coroutineScope {
        }
    }

    /**
     * The duration is truncated to whole milliseconds, so 2.9 ms is reported as 2. The ping
     * figures are the trackers' current values at the time of the call.
     */
    fun reportReconnection(reconnectionDuration: Duration) {
        val connectionDetails = context.pingTracker
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
            context.connectionParameters.connectionType,
            true,
            connectionName,
            connectionDetails.pingDirect.value,
            connectionDetails.pingUiThread.value,
            reconnectionDuration.inWholeMilliseconds
        )
    }

    companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        // Builds the table of encoded string constants used by this class.
        init {
            // Fourteen slots, and both tables must keep this size because decrypt indexes them
            // with the same slot.
            val strings = arrayOfNulls<String>(14)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = 39
            var offset = -1
            var blockKey = 41
            var secondBlock = false
            // Each pass cuts one chunk, unmasks it and stores it. The ++ at the top skips the
            // length character, and the first chunk of each block has a fixed length of 39 or 5.
            while (true) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask repeats every 7 characters and is combined with blockKey, which
                    // differs between the two blocks.
                    val mask = when (index % 7) {
                        0 -> 51
                        1 -> 126
                        2 -> 47
                        3 -> 81
                        4 -> 70
                        5 -> 97
                        else -> 56
                    }
                    chars[index] = (chars[index].code xor (blockKey xor mask)).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < dataLength) {
                    // The character right after a chunk holds the length of the next chunk.
                    chunkLength = data[offset].code
                    continue
                }
                // After the second block has been read, the loop stops.
                if (secondBlock) {
                    break
                }
                data = ""
                dataLength = data.length
                chunkLength = 5
                offset = -1
                blockKey = 96
                secondBlock = true
            }
            encryptedStrings = strings
            // Starts as all nulls and is filled one slot at a time by decrypt.
            decryptedStrings = arrayOfNulls(14)
        }

        val LOG = Logger.getInstance(Companion::class.java)

        // Decodes an entry of the string table once and caches the result.
        private fun decrypt(index: Int, seed: Int, key: Int): String {
            // Callers must pass an index and key that map to a slot from 0 to 13, or the array
            // access fails.
            val slot = (index xor key xor 0x47e5) and 0xffff
            if (decryptedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the first character picks a shift from a fixed table, and a low
                // byte of 255 falls through to 123.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 57; 1 -> 33; 2 -> 174; 3 -> 55; 4 -> 208; 5 -> 43; 6 -> 90; 7 -> 92; 8 -> 77; 9 -> 2
                    10 -> 232; 11 -> 81; 12 -> 44; 13 -> 78; 14 -> 247; 15 -> 146; 16 -> 101; 17 -> 230; 18 -> 50; 19 -> 229
                    20 -> 69; 21 -> 114; 22 -> 145; 23 -> 203; 24 -> 221; 25 -> 195; 26 -> 131; 27 -> 20; 28 -> 35; 29 -> 61
                    30 -> 34; 31 -> 23; 32 -> 96; 33 -> 84; 34 -> 95; 35 -> 253; 36 -> 5; 37 -> 85; 38 -> 79; 39 -> 24
                    40 -> 235; 41 -> 10; 42 -> 170; 43 -> 124; 44 -> 176; 45 -> 12; 46 -> 19; 47 -> 0; 48 -> 249; 49 -> 254
                    50 -> 220; 51 -> 210; 52 -> 192; 53 -> 219; 54 -> 47; 55 -> 119; 56 -> 53; 57 -> 149; 58 -> 243; 59 -> 242
                    60 -> 211; 61 -> 135; 62 -> 177; 63 -> 231; 64 -> 49; 65 -> 16; 66 -> 234; 67 -> 18; 68 -> 25; 69 -> 130
                    70 -> 125; 71 -> 212; 72 -> 72; 73 -> 36; 74 -> 244; 75 -> 29; 76 -> 222; 77 -> 193; 78 -> 82; 79 -> 38
                    80 -> 9; 81 -> 217; 82 -> 178; 83 -> 129; 84 -> 237; 85 -> 117; 86 -> 226; 87 -> 13; 88 -> 64; 89 -> 167
                    90 -> 147; 91 -> 139; 92 -> 21; 93 -> 73; 94 -> 185; 95 -> 26; 96 -> 15; 97 -> 32; 98 -> 161; 99 -> 107
                    100 -> 159; 101 -> 213; 102 -> 196; 103 -> 28; 104 -> 8; 105 -> 76; 106 -> 175; 107 -> 59; 108 -> 104; 109 -> 184
                    110 -> 157; 111 -> 251; 112 -> 152; 113 -> 199; 114 -> 191; 115 -> 216; 116 -> 37; 117 -> 128; 118 -> 60; 119 -> 7
                    120 -> 200; 121 -> 30; 122 -> 144; 123 -> 143; 124 -> 52; 125 -> 206; 126 -> 93; 127 -> 182; 128 -> 118; 129 -> 56
                    130 -> 148; 131 -> 71; 132 -> 164; 133 -> 227; 134 -> 45; 135 -> 166; 136 -> 14; 137 -> 108; 138 -> 136; 139 -> 54
                    140 -> 151; 141 -> 138; 142 -> 134; 143 -> 197; 144 -> 112; 145 -> 194; 146 -> 141; 147 -> 39; 148 -> 218; 149 -> 121
                    150 -> 48; 151 -> 240; 152 -> 162; 153 -> 1; 154 -> 65; 155 -> 51; 156 -> 154; 157 -> 113; 158 -> 228; 159 -> 3
                    160 -> 181; 161 -> 165; 162 -> 250; 163 -> 94; 164 -> 46; 165 -> 70; 166 -> 202; 167 -> 215; 168 -> 248; 169 -> 205
                    170 -> 168; 171 -> 127; 172 -> 87; 173 -> 99; 174 -> 172; 175 -> 41; 176 -> 120; 177 -> 155; 178 -> 246; 179 -> 42
                    180 -> 106; 181 -> 241; 182 -> 115; 183 -> 169; 184 -> 209; 185 -> 126; 186 -> 66; 187 -> 245; 188 -> 201; 189 -> 252
                    190 -> 67; 191 -> 198; 192 -> 179; 193 -> 225; 194 -> 207; 195 -> 83; 196 -> 11; 197 -> 31; 198 -> 122; 199 -> 214
                    200 -> 27; 201 -> 190; 202 -> 111; 203 -> 17; 204 -> 100; 205 -> 98; 206 -> 91; 207 -> 109; 208 -> 133; 209 -> 188
                    210 -> 156; 211 -> 102; 212 -> 223; 213 -> 68; 214 -> 140; 215 -> 160; 216 -> 132; 217 -> 187; 218 -> 137; 219 -> 163
                    220 -> 158; 221 -> 75; 222 -> 97; 223 -> 89; 224 -> 62; 225 -> 6; 226 -> 116; 227 -> 233; 228 -> 22; 229 -> 74
                    230 -> 189; 231 -> 239; 232 -> 80; 233 -> 204; 234 -> 224; 235 -> 86; 236 -> 171; 237 -> 40; 238 -> 238; 239 -> 150
                    240 -> 180; 241 -> 173; 242 -> 110; 243 -> 142; 244 -> 153; 245 -> 255; 246 -> 105; 247 -> 4; 248 -> 186; 249 -> 63
                    250 -> 236; 251 -> 183; 252 -> 58; 253 -> 103; 254 -> 88
                    else -> 123
                }
                val mixed = seed xor key
                // Subtracts the shift modulo 256; for example, 10 - 57 = -47, which becomes 209.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys. Each key is updated with the
                // character just decoded, so every character depends on all earlier characters of
                // the same parity and must be decoded in order.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        // Rotates the key right by 3 within 8 bits and then XORs in the decoded
                        // character; for example, key 0x01 becomes 0x20, and after XOR with 0x41
                        // it becomes 0x61.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Caches the result, so later calls for the same slot skip decoding and return the
                // same interned string.
                decryptedStrings[slot] = String(chars).intern()
            }
            return decryptedStrings[slot]!!
        }
    }
}
