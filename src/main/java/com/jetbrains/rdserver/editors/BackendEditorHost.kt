/*
 * Builds the patch that sends a client the initial text and caret state of a set of text controls,
 * then restores their markup, and holds the string decoding the function relies on.
 * getEditorStates opens an accumulating session on the session's engine and lets each document and
 * editor synchronizer push its initial state into it. It takes the resulting patch and, whether or
 * not that step throws, closes any session still active. It then queues markup recovery on the
 * application thread. Strings are looked up by id through decryptString, which decodes entries
 * prepared once by unpackStrings and memoizes them in stringCache, so all three share the same
 * 17-slot indexing.
 */
package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.fileLogger
import com.intellij.openapi.diagnostic.runAndLogException
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.Editor
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rdserver.daemon.BackendMarkupHost
import com.jetbrains.rdserver.document.toSynchronizerOrNull
import com.jetbrains.rdserver.requests.getEngine

/**
 * Filled once when the file's class is initialized; slot i holds the encoded form that
 * decryptString decodes for index i.
 */
private val decodedStrings: Array<String?> = unpackStrings()
/**
 * Memo of decoded results with the same 17 slots as decodedStrings; a slot stays null until its
 * first lookup.
 */
private val stringCache: Array<String?> = arrayOfNulls(17)
internal val LOG: Logger = Logger.getInstance(BackendEditorHost::class.java)

internal suspend fun getEditorStates(
    session: ClientAppSession,
    ids: List<TextControlId>
): RdPatch {
    // Only the low 32 bits of the literal survive toInt(); every lookup in this function gets the
    // same seed, since both the slot index and the keys are derived from it.
    val seed = 32224755668903L.toInt()
    // With assertions enabled, an empty id list fails here; otherwise nothing below rejects it.
    assert(ids.isNotEmpty()) { decryptString(-383945031, 383964776, seed) }
    LOG.warn(
        decryptString(-383945032, -383943492, seed) + session.clientId +
            decryptString(-383945029, -383946256, seed) + ids
    )
    val patch = try {
        val host = BackendEditorHost.getInstance(session)
        val engine = session.getEngine()
        val sessionName = decryptString(-383945030, 383974085, seed)

        // A session that is already active is only reported, not closed, before a new one is
        // opened on top of it.
        if (engine.hasActivePatch) {
            engine.thisLogger().error(decryptString(-383945028, 383946835, seed))
        }
        val result = try {
            // use closes the token when the block ends, normally or by exception; the patch is
            // read inside the block, before that close.
            engine.openAccumulatingSession(false, sessionName).use { token ->
                fileLogger().runAndLogException {
                    with(token.session.changeScope) {
                        ids.forEach { id ->
                            val documentSynchronizer = id.documentId.toSynchronizerOrNull(session) ?: return@forEach
                            documentSynchronizer.sendInitialTextChange()
                            val editorSynchronizer = host.tryGetSynchronizer(id) ?: return@forEach
                            editorSynchronizer.sendInitialCaretState()
                        }
                    }
                }
                token.session.patch
            }
        } catch (e: Throwable) {
            // Closing repeatedly until hasActivePatch is false unwinds every session left stacked,
            // so a failed call does not leave the engine mid-patch for the next caller; the
            // original exception is rethrown afterwards.
            if (engine.hasActivePatch) {
                engine.thisLogger().error(decryptString(-383945040, 383966358, seed))
                while (engine.hasActivePatch) {
                    engine.closeCurrentSession(decryptString(-383945037, -383959189, seed) + sessionName)
                }
            }
            throw e
        }
        // Same unwinding after a normal exit: any session still active once the token is closed is
        // reported and closed here.
        if (engine.hasActivePatch) {
            engine.thisLogger().error(decryptString(-383945026, -383946524, seed))
            while (engine.hasActivePatch) {
                engine.closeCurrentSession(decryptString(-383945039, 383953542, seed) + sessionName)
            }
        }

        // Markup recovery runs later on the application's event thread, after the patch has been
        // returned, so it must recheck disposal because the session can end in between.
        application.invokeLater {
            if (session.isDisposed) return@invokeLater

            // Sets collapse duplicates, so when several ids map to one document or editor its
            // markup is recovered only once.
            val documents = HashSet<Document>()
            val editors = HashSet<Editor>()
            for (id in ids) {
                val documentSynchronizer = id.documentId.toSynchronizerOrNull(session) ?: continue
                documents.add(documentSynchronizer.document)
                val editorSynchronizer = host.tryGetSynchronizer(id) ?: continue
                editors.add(editorSynchronizer.editor)
            }

            val markupHost = BackendMarkupHost.getInstance(session)
            for (document in documents) {
                // A document can belong to more than one project of the session, so its
                // contributor is looked up per project.
                session.projectSessions.forEach { projectSession ->
                    markupHost.getContributor(document, projectSession.project)?.recoverMarkupState()
                }
            }
            for (editor in editors) {
                markupHost.getContributor(editor)?.recoverMarkupState()
            }
        }

        result
    } catch (e: Throwable) {
        // Logged and rethrown, so callers still see the failure.
        LOG.warn(decryptString(-383945035, -383946188, seed))
        throw e
    }
    LOG.warn(decryptString(-383945038, -383947683, seed))
    return patch
}

private fun decryptString(id: Int, salt: Int, seed: Int): String {
    // The id is combined with the seed and a fixed constant, then cut to 16 bits; the result must
    // fall in 0..16 or the array access throws.
    val index = (id xor seed xor 0x211e) and 0xffff
    if (stringCache[index] == null) {
        // A null slot returns an empty string without caching it; a non-null slot must be
        // non-empty, since its first char is read next.
        val cs = (decodedStrings[index] ?: return "").toCharArray()
        // The low byte of the first char picks a shift from a fixed table; values not listed fall
        // to the else branch.
        val shift: Int = when ((cs[0].code) and 0xff) {
            0 -> 215
            1 -> 203
            2 -> 37
            3 -> 235
            4 -> 238
            5 -> 186
            6 -> 83
            7 -> 105
            8 -> 77
            9 -> 125
            10 -> 162
            11 -> 233
            12 -> 110
            13 -> 193
            14 -> 145
            15 -> 79
            16 -> 149
            17 -> 181
            18 -> 65
            19 -> 191
            20 -> 255
            21 -> 76
            22 -> 182
            23 -> 131
            24 -> 160
            25 -> 93
            26 -> 6
            27 -> 71
            28 -> 88
            29 -> 141
            30 -> 43
            31 -> 234
            32 -> 164
            33 -> 219
            34 -> 89
            35 -> 59
            36 -> 81
            37 -> 176
            38 -> 188
            39 -> 168
            40 -> 154
            41 -> 204
            42 -> 205
            43 -> 15
            44 -> 36
            45 -> 214
            46 -> 47
            47 -> 50
            48 -> 184
            49 -> 21
            50 -> 91
            51 -> 0
            52 -> 42
            53 -> 25
            54 -> 174
            55 -> 68
            56 -> 150
            57 -> 226
            58 -> 100
            59 -> 73
            60 -> 136
            61 -> 217
            62 -> 163
            63 -> 38
            64 -> 155
            65 -> 30
            66 -> 120
            67 -> 179
            68 -> 201
            69 -> 69
            70 -> 249
            71 -> 157
            72 -> 127
            73 -> 14
            74 -> 228
            75 -> 16
            76 -> 156
            77 -> 82
            78 -> 66
            79 -> 246
            80 -> 40
            81 -> 183
            82 -> 11
            83 -> 132
            84 -> 115
            85 -> 48
            86 -> 98
            87 -> 44
            88 -> 84
            89 -> 180
            90 -> 19
            91 -> 254
            92 -> 108
            93 -> 64
            94 -> 139
            95 -> 60
            96 -> 196
            97 -> 61
            98 -> 202
            99 -> 152
            100 -> 1
            101 -> 134
            102 -> 190
            103 -> 177
            104 -> 94
            105 -> 9
            106 -> 210
            107 -> 126
            108 -> 17
            109 -> 101
            110 -> 107
            111 -> 185
            112 -> 32
            113 -> 118
            114 -> 112
            115 -> 114
            116 -> 161
            117 -> 251
            118 -> 24
            119 -> 148
            120 -> 140
            121 -> 147
            122 -> 39
            123 -> 8
            124 -> 113
            125 -> 212
            126 -> 237
            127 -> 236
            128 -> 29
            129 -> 170
            130 -> 171
            131 -> 27
            132 -> 137
            133 -> 240
            134 -> 128
            135 -> 242
            136 -> 135
            137 -> 54
            138 -> 106
            139 -> 221
            140 -> 18
            141 -> 26
            142 -> 247
            143 -> 90
            144 -> 143
            145 -> 46
            146 -> 28
            147 -> 250
            148 -> 97
            149 -> 178
            150 -> 207
            151 -> 55
            152 -> 167
            153 -> 7
            154 -> 96
            155 -> 227
            156 -> 225
            157 -> 222
            158 -> 103
            159 -> 41
            160 -> 86
            161 -> 49
            162 -> 216
            163 -> 172
            164 -> 72
            165 -> 57
            166 -> 45
            167 -> 245
            168 -> 189
            169 -> 211
            170 -> 92
            171 -> 230
            172 -> 239
            173 -> 109
            174 -> 142
            175 -> 224
            176 -> 232
            177 -> 95
            178 -> 248
            179 -> 130
            180 -> 144
            181 -> 13
            182 -> 75
            183 -> 146
            184 -> 197
            185 -> 111
            186 -> 102
            187 -> 209
            188 -> 175
            189 -> 121
            190 -> 51
            191 -> 20
            192 -> 122
            193 -> 165
            194 -> 199
            195 -> 159
            196 -> 104
            197 -> 116
            198 -> 133
            199 -> 194
            200 -> 31
            201 -> 12
            202 -> 87
            203 -> 138
            204 -> 195
            205 -> 253
            206 -> 10
            207 -> 166
            208 -> 5
            209 -> 129
            210 -> 99
            211 -> 213
            212 -> 173
            213 -> 22
            214 -> 74
            215 -> 117
            216 -> 169
            217 -> 119
            218 -> 53
            219 -> 80
            220 -> 4
            221 -> 252
            222 -> 52
            223 -> 70
            224 -> 229
            225 -> 124
            226 -> 218
            227 -> 2
            228 -> 85
            229 -> 35
            230 -> 123
            231 -> 33
            232 -> 243
            233 -> 58
            234 -> 241
            235 -> 220
            236 -> 158
            237 -> 187
            238 -> 200
            239 -> 63
            240 -> 231
            241 -> 192
            242 -> 198
            243 -> 244
            244 -> 208
            245 -> 34
            246 -> 223
            247 -> 78
            248 -> 151
            249 -> 206
            250 -> 67
            251 -> 23
            252 -> 62
            253 -> 56
            254 -> 3
            else -> 153
        }
        // Two starting keys come from the two low bytes of salt xor seed, each minus the shift and
        // wrapped into 0..255; e.g. a byte of 16 with shift 40 gives 16 - 40 = -24, then 232.
        val mixed = salt xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
            evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
            oddKey += 256
        }
        // Even and odd positions use separate key streams. After a char is decoded, its stream's
        // key is rotated right by 3 bits within a byte and xored with the decoded char, so each
        // output depends on every earlier char of the same parity; e.g. key 1 rotates to 32 before
        // the xor.
        for (k in cs.indices) {
            if (k % 2 == 0) {
                cs[k] = (cs[k].code xor evenKey).toChar()
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor cs[k].code) and 0xff
            } else {
                cs[k] = (cs[k].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor cs[k].code) and 0xff
            }
        }
        // Interned and cached, so later lookups of the same index skip decoding and return the
        // same instance.
        stringCache[index] = String(cs).intern()
    }
    return stringCache[index]!!
}

private fun unpackStrings(): Array<String?> {
    val strings = arrayOfNulls<String>(17)
    // The second blob starts at the count returned by the first, so their chunks fill consecutive
    // slots.
    val count = unpackBlob("", 27, 97, strings, 0)
    unpackBlob("", 13, 85, strings, count)
    return strings
}

// Each chunk is preceded by a char holding its length; the first chunk's length is given.
private fun unpackBlob(blob: String, firstLength: Int, key: Int, into: Array<String?>, start: Int): Int {
    // Returns the next free slot index, that is start plus the number of chunks written.
    var count = start
    var length = firstLength
    var pos = 0
    // The loop is left through the return once pos reaches the end of blob; each pass decodes one
    // chunk.
    while (blob.isNotEmpty()) {
        val chars = blob.substring(pos, pos + length).toCharArray()
        var k = 0
        // The do-while writes chars[0] before checking the size, so every chunk must have a length
        // of at least 1.
        do {
            // The mask cycles through seven fixed values by position and is combined with key, so
            // equal chars at different positions decode differently.
            val mask = when (k % 7) {
                0 -> 53
                1 -> 81
                2 -> 86
                3 -> 78
                4 -> 118
                5 -> 22
                else -> 100
            }
            chars[k] = (chars[k].code xor (key xor mask)).toChar()
            k++
        } while (k < chars.size)
        into[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) {
            return count
        }
        // Every chunk after the first is preceded by one char whose code is its length; pos then
        // steps past that char before the next substring.
        length = blob[pos].code
        pos++
    }
    return count
}
