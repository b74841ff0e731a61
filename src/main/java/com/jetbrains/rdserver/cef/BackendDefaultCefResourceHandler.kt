/*
 * Serves embedded Chromium (CEF) resource requests by replaying each one through a java.net
 * URLConnection and streaming the answer back. processRequest opens the connection and copies the
 * request's headers, method and body onto it. getResponseHeaders then copies the response headers,
 * status, MIME type and length to CEF, and readResponse feeds the body into CEF's buffer chunk by
 * chunk. All of these share the single connection field, so processRequest must succeed before the
 * others run. Debug log texts come from a companion that decodes packed string constants on first
 * use and caches them by index.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

/**
 * File-level logger, used only for debug messages when a connection step throws.
 */
private val LOG: Logger = Logger.getInstance(BackendDefaultCefResourceHandler::class.java)

/**
 * An instance holds at most one connection; a second processRequest call replaces the previous
 * one.
 */
class BackendDefaultCefResourceHandler : CefResourceHandler {
    // Assigned only in processRequest; getResponseHeaders and readResponse would throw
    // UninitializedPropertyAccessException if it was never set, while cancel checks first.
    private lateinit var connection: URLConnection

    // Returning true tells CEF the handler took the request; any IOException, including
    // MalformedURLException from the URL constructor or ProtocolException from setRequestMethod,
    // turns into false.
    override fun processRequest(request: CefRequest, callback: CefCallback)
    = try {
        // openConnection only prepares the connection; the network exchange starts when the output
        // or input stream is first used.
        connection = URL(request.url).openConnection()

        // CEF fills a Java map, so keys and values are typed nullable here.
        val headerMap = hashMapOf<String?, String?>()
        request.getHeaderMap(headerMap)

        headerMap.forEach { (k, v) ->
            connection.setRequestProperty(k, v)
        }

        (connection as? HttpURLConnection)?.let {
            // Redirects are not followed, so a 3xx response and its Location header reach CEF
            // unchanged.
            it.instanceFollowRedirects = false
            it.setRequestMethod(request.method)

            // A body is sent only when the post data yields a byte array; otherwise no output
            // stream is opened.
            request.postData.asByteArray()?.let { data ->
                it.setDoOutput(true)
                // Opening the output stream starts the request; use closes it even if write
                // throws.
                it.outputStream.buffered().use { out ->
                    out.write(data)
                }
            }
        }

        // Continue is signalled only after the body has been written, so CEF asks for headers once
        // the request is fully sent.
        callback.Continue()

        true
    }
    catch (e: IOException) {
        // The request URL is appended to the message so the failing resource shows in the debug
        // log.
        LOG.debug(decryptString(1297986210 + (-16753 and 0xffff), -1297986210 + -(-15367 and 0xffff), 78405926009637L.toInt()) + request.url, e)
        false
    }

    override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
        // HttpURLConnection reports the status line under a null key, which is skipped; a header
        // with several values becomes one comma-separated string, e.g. ["a", "b"] gives "a, b".
        connection.headerFields.forEach { (k, v) ->
            if (k != null) {
                response.setHeaderByName(k, v!!.joinToString(), true)
            }
        }

        // Non-HTTP connections such as file or jar URLs have no status code, so they report 200;
        // an HTTP connection whose status cannot be read reports -1.
        val status = if (connection is HttpURLConnection) {
            try {
                (connection as HttpURLConnection).responseCode
            }
            catch (e: IOException) {
                LOG.debug(decryptString(1293398760 + (-17012 and 0xffff), -1293398760 - 27591, 128433700485743L.toInt()), e)
                -1
            }
        }
        else 200

        response.status = status
        // Parameters after the first semicolon are dropped, e.g. "text/html; charset=UTF-8"
        // becomes "text/html"; a missing content type stays null.
        response.mimeType = connection.contentType?.substringBefore(';')

        // contentLength is -1 when the server sent no length, and that value is passed on
        // unchanged.
        responseLength.set(connection.contentLength)
    }

    // For HTTP, errorStream is non-null only for an error response with a body, so error pages are
    // delivered too; otherwise the normal input stream is read.
    override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
        val size = try {
            ((connection as? HttpURLConnection)?.errorStream ?: connection.inputStream).read(dataOut, 0, bytesToRead)
        }
        catch (e: IOException) {
            LOG.debug(decryptString(423880380 + 9142, 423880380 + (-30059 and 0xffff), 17364976681068L.toInt()), e)
            -1
        }

        // A read of -1 (end of stream or an IOException) or 0 returns false, which ends the
        // response for CEF.
        return if (size > 0) {
            bytesRead.set(size)
            true
        }
        else false
    }

    override fun cancel() {
        // Cancel may arrive before processRequest assigned a connection, so there is nothing to
        // close then.
        if (!::connection.isInitialized) return
        try {
            // An IOException is dropped because cancel has no way to report it.
            connection.inputStream.close()
        }
        catch (e: IOException) {
            // ignore
        }
    }

    // Holds the packed strings and a cache of their decoded forms, both with 16 slots addressed by
    // the same index.
    private companion object {
        private val encryptedStrings: Array<String?>
        private val decryptedStrings: Array<String?>

        init {
            // Splits the packed data into length-prefixed chunks and unmasks each one
            val strings = arrayOfNulls<String>(16)
            var count = 0
            var data = ""
            var length = data.length
            var chunkLength = 7
            // Starts at -1 because each pass increments offset before reading, which steps over
            // the length character that precedes every chunk after the first.
            var offset = -1
            // The mask for each character is xorKey xor a position key that cycles with period 7
            // over the chunk.
            var xorKey = 123
            var lastSegment = false
            while (data.isNotEmpty()) {
                offset++
                val chars = data.substring(offset, offset + chunkLength).toCharArray()
                for (j in chars.indices) {
                    val positionKey = when (j % 7) {
                        0 -> 14
                        1 -> 12
                        2 -> 65
                        3 -> 8
                        4 -> 6
                        5 -> 107
                        else -> 82
                    }
                    chars[j] = (chars[j].code xor (xorKey xor positionKey)).toChar()
                }
                strings[count++] = String(chars).intern()
                offset += chunkLength
                // While data remains, the character at offset gives the next chunk's length, e.g.
                // a character with code 5 means the next five characters form one chunk.
                if (offset < length) {
                    chunkLength = data[offset].code
                    continue
                }
                // After the first source runs out, a second source is read once with chunk length
                // 8 and key 50; lastSegment stops the loop when that one runs out too.
                if (lastSegment) break
                data = ""
                length = data.length
                chunkLength = 8
                offset = -1
                xorKey = 50
                lastSegment = true
            }
            encryptedStrings = strings
            // Every cache slot starts null and is filled on the first lookup of its index.
            decryptedStrings = arrayOfNulls(16)
        }

        // Decodes one of the masked string constants on first use and caches it
        fun decryptString(id: Int, seed: Int, key: Int): String {
            // Only the low 16 bits of id xor key xor 0x4a11 count, and the result must fall in
            // 0..15; for example id xor key equal to 0x4a13 gives index 2.
            val index = (id xor key xor 0x4a11) and 0xffff
            if (decryptedStrings[index] == null) {
                // A slot with no packed string returns an empty result without caching, so a later
                // call checks the slot again.
                val chars = (encryptedStrings[index] ?: return "").toCharArray()
                // The low byte of the first character picks a shift from a fixed 256-entry table;
                // any value not listed maps to 23.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 169
                    1 -> 71
                    2 -> 132
                    3 -> 230
                    4 -> 39
                    5 -> 77
                    6 -> 7
                    7 -> 248
                    8 -> 44
                    9 -> 25
                    10 -> 171
                    11 -> 206
                    12 -> 211
                    13 -> 63
                    14 -> 176
                    15 -> 236
                    16 -> 199
                    17 -> 157
                    18 -> 224
                    19 -> 35
                    20 -> 219
                    21 -> 4
                    22 -> 16
                    23 -> 247
                    24 -> 158
                    25 -> 55
                    26 -> 209
                    27 -> 51
                    28 -> 74
                    29 -> 57
                    30 -> 213
                    31 -> 103
                    32 -> 53
                    33 -> 11
                    34 -> 183
                    35 -> 9
                    36 -> 217
                    37 -> 125
                    38 -> 60
                    39 -> 225
                    40 -> 8
                    41 -> 66
                    42 -> 207
                    43 -> 191
                    44 -> 119
                    45 -> 223
                    46 -> 140
                    47 -> 26
                    48 -> 177
                    49 -> 54
                    50 -> 17
                    51 -> 242
                    52 -> 94
                    53 -> 36
                    54 -> 49
                    55 -> 59
                    56 -> 215
                    57 -> 138
                    58 -> 153
                    59 -> 3
                    60 -> 70
                    61 -> 127
                    62 -> 24
                    63 -> 75
                    64 -> 220
                    65 -> 203
                    66 -> 122
                    67 -> 0
                    68 -> 98
                    69 -> 15
                    70 -> 193
                    71 -> 56
                    72 -> 121
                    73 -> 155
                    74 -> 240
                    75 -> 6
                    76 -> 179
                    77 -> 175
                    78 -> 79
                    79 -> 232
                    80 -> 110
                    81 -> 188
                    82 -> 117
                    83 -> 139
                    84 -> 14
                    85 -> 131
                    86 -> 202
                    87 -> 221
                    88 -> 65
                    89 -> 164
                    90 -> 30
                    91 -> 102
                    92 -> 163
                    93 -> 159
                    94 -> 168
                    95 -> 104
                    96 -> 64
                    97 -> 126
                    98 -> 92
                    99 -> 84
                    100 -> 114
                    101 -> 184
                    102 -> 212
                    103 -> 160
                    104 -> 185
                    105 -> 180
                    106 -> 13
                    107 -> 146
                    108 -> 86
                    109 -> 46
                    110 -> 238
                    111 -> 136
                    112 -> 205
                    113 -> 88
                    114 -> 244
                    115 -> 124
                    116 -> 1
                    117 -> 178
                    118 -> 237
                    119 -> 43
                    120 -> 144
                    121 -> 245
                    122 -> 234
                    123 -> 90
                    124 -> 249
                    125 -> 172
                    126 -> 151
                    127 -> 148
                    128 -> 241
                    129 -> 18
                    130 -> 250
                    131 -> 196
                    132 -> 195
                    133 -> 68
                    134 -> 40
                    135 -> 118
                    136 -> 78
                    137 -> 222
                    138 -> 42
                    139 -> 137
                    140 -> 33
                    141 -> 99
                    142 -> 208
                    143 -> 50
                    144 -> 73
                    145 -> 165
                    146 -> 143
                    147 -> 229
                    148 -> 105
                    149 -> 253
                    150 -> 106
                    151 -> 101
                    152 -> 218
                    153 -> 48
                    154 -> 22
                    155 -> 29
                    156 -> 83
                    157 -> 58
                    158 -> 41
                    159 -> 147
                    160 -> 128
                    161 -> 152
                    162 -> 216
                    163 -> 80
                    164 -> 190
                    165 -> 45
                    166 -> 186
                    167 -> 123
                    168 -> 85
                    169 -> 107
                    170 -> 166
                    171 -> 192
                    172 -> 20
                    173 -> 252
                    174 -> 255
                    175 -> 173
                    176 -> 141
                    177 -> 226
                    178 -> 91
                    179 -> 72
                    180 -> 129
                    181 -> 156
                    182 -> 214
                    183 -> 116
                    184 -> 200
                    185 -> 100
                    186 -> 97
                    187 -> 87
                    188 -> 5
                    189 -> 189
                    190 -> 81
                    191 -> 61
                    192 -> 28
                    193 -> 21
                    194 -> 34
                    195 -> 201
                    196 -> 120
                    197 -> 167
                    198 -> 37
                    199 -> 76
                    200 -> 231
                    201 -> 161
                    202 -> 134
                    203 -> 67
                    204 -> 187
                    205 -> 149
                    206 -> 174
                    207 -> 204
                    208 -> 82
                    209 -> 95
                    210 -> 32
                    211 -> 243
                    212 -> 19
                    213 -> 12
                    214 -> 251
                    215 -> 246
                    216 -> 10
                    217 -> 198
                    218 -> 227
                    219 -> 228
                    220 -> 112
                    221 -> 52
                    222 -> 109
                    223 -> 135
                    224 -> 145
                    225 -> 31
                    226 -> 150
                    227 -> 154
                    228 -> 93
                    229 -> 113
                    230 -> 62
                    231 -> 181
                    232 -> 235
                    233 -> 197
                    234 -> 47
                    235 -> 133
                    236 -> 108
                    237 -> 182
                    238 -> 254
                    239 -> 233
                    240 -> 194
                    241 -> 89
                    242 -> 239
                    243 -> 162
                    244 -> 170
                    245 -> 27
                    246 -> 38
                    247 -> 142
                    248 -> 111
                    249 -> 96
                    250 -> 2
                    251 -> 130
                    252 -> 210
                    253 -> 115
                    254 -> 69
                    else -> 23
                }
                // The low byte of seed xor key seeds even positions and the next byte seeds odd
                // positions, each reduced by shift and wrapped into 0..255, e.g. a byte of 10 with
                // shift 20 gives -10 + 256 = 246.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions each keep their own running key: after a character is
                // unmasked, the key is rotated right by 3 within 8 bits and xored with that
                // unmasked character, so each result depends on all earlier characters of the same
                // parity; a key of 1 rotates to 32 before the xor.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // The decoded text is interned and cached so later calls with the same index skip
                // the work.
                decryptedStrings[index] = String(chars).intern()
            }
            // The slot is non-null here because it was either found filled or filled just above.
            return decryptedStrings[index]!!
        }
    }
}
