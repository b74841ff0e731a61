/*
 * Runs mod commands on the split backend while limiting what a guest client session may execute.
 * Interactive and batch execution both first check whether the caller is a guest. They then test
 * the command against an allow list for that mode, recursing into composite commands. A rejected
 * command is swapped for one shared error command before the base executor runs it, while
 * non-guest callers always pass straight through. The companion holds a table of encoded strings,
 * filled once when the class loads and decoded lazily with caching, which supplies the message key
 * and registry key used here.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModChooseMember
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

/**
 * Restricts which [ModCommand]s a guest session may execute; an unsupported command
 * is replaced by an error command.
 */
class RemoteModCommandExecutor : ModCommandExecutorImpl() {
  /**
   * Built once per executor instance from a bundle key taken from the string table; the companion
   * initialiser has filled that table before any instance can exist.
   */
  private val commandIsNotAvailable: ModCommand = ModCommand.error(SplitBackendBundle.message(decryptString(-672389100 - -1315, -672389100 - -18273, 99901611685877L.toInt())))
  /**
   * Read from the registry on every access rather than cached, so changing the flag affects the
   * next command without recreating the executor.
   */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decryptString(-968476230 - 34791, -968476230 - 27056, 108908454226707L.toInt()))

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // When an editor is given, its owning client decides the guest check; non-guests and allowed
    // commands run unchanged.
    if (!isGuest(editor) || isAvailableForInteractive(command)) {
      super.executeInteractively(context, command, editor)
    } else {
      // A rejected command is not run at all, not even the allowed children of a composite; the
      // shared error command runs in its place.
      super.executeInteractively(context, commandIsNotAvailable, editor)
    }
  }

  /**
   * Because this when has no else branch, it compiles only while it covers every ModCommand
   * subtype, so a new subtype forces an explicit decision here.
   */
  private fun isAvailableForInteractive(command: ModCommand): Boolean {
    // For a composite, all requires every child to pass: navigate plus update-system-options
    // yields false, and an empty composite yields true.
    return when (command) {
      is ModUpdateSystemOptions -> false
      is ModChooseMember, is ModShowConflicts ->
        // dialogs are shown only when the registry option allows it
        canShowDialog
      is ModChooseAction,
      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModUpdateReferences -> true
      is ModCompositeCommand -> command.commands().all { isAvailableForInteractive(it) }
    }
  }

  /**
   * Unlike the interactive path, batch mode allows member choosing and conflict display regardless
   * of the registry flag.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    // No editor exists here, so the guest check falls back to the current ClientId.
    if (!isGuest() || isAvailableForBatch(command)) {
      return super.executeInBatch(context, command)
    }
    else {
      // Batch callers get the result of running the shared error command instead of the requested
      // one.
      return super.executeInBatch(context, commandIsNotAvailable)
    }
  }

  /**
   * Must stay in step with isAvailableForInteractive for every subtype except the dialog-showing
   * ones, which differ only in ignoring the registry flag.
   */
  private fun isAvailableForBatch(command: ModCommand): Boolean {
    return when (command) {
      is ModUpdateSystemOptions -> false
      is ModChooseMember,
      is ModChooseAction,
      is ModShowConflicts,
      is ModCopyToClipboard,
      is ModOpenUrl,
      is ModCreateFile,
      is ModDeleteFile,
      is ModDisplayMessage,
      is ModHighlight,
      is ModNavigate,
      is ModNothing,
      is ModStartRename,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModUpdateReferences -> true
      is ModCompositeCommand -> command.commands().all { isAvailableForBatch(it) }
    }
  }

  private fun isGuest(editor: Editor? = null): Boolean {
    // The editor's client takes precedence over the thread's current ClientId, so an action on a
    // guest's editor is judged by that guest's session.
    val clientId = editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current
    // A client with no registered session counts as not a guest, and its command runs
    // unrestricted.
    return ClientSessionsManager.getAppSession(clientId)?.isGuest ?: false
  }

  companion object {
    /**
     * Raw entries written by decodeBlob, indexed by the slot number that decryptString derives
     * from its arguments.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache parallel to encryptedStrings; a null slot means the entry has not been decoded yet.
     */
    private val decryptedStrings: Array<String?>

    init {
      // Both arrays share a fixed size of eleven slots, so the blobs together must yield at most
      // eleven chunks, or storing throws an index error.
      val strings = arrayOfNulls<String>(11)
      var count = 0
      // The returned count is the next free slot, so the second blob appends after the first.
      count = decodeBlob("", 26, 106, strings, count)
      decodeBlob("", 19, 98, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    // Splits a blob of length-prefixed chunks and removes the XOR layer from each chunk.
    private fun decodeBlob(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      // The first chunk's length is passed in, and each later chunk is preceded by one character
      // whose code is that chunk's length.
      var chunkLength = firstLength
      while (blob.isNotEmpty()) {
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The per-character mix cycles with period seven and is XORed with the blob key; for
          // example, character 8 uses mix 85 because 8 % 7 = 1.
          val mix = when (j % 7) {
            0 -> 55
            1 -> 85
            2 -> 47
            3 -> 2
            4 -> 102
            5 -> 43
            else -> 61
          }
          chars[j] = (chars[j].code xor (key xor mix)).toChar()
        }
        // Interning lets equal decoded entries share one instance.
        target[count++] = String(chars).intern()
        offset += chunkLength
        // Returning once the offset reaches the end means the last chunk carries no trailing
        // length character.
        if (offset >= blob.length) {
          return count
        }
        chunkLength = blob[offset].code
        offset++
      }
      return count
    }

    // Decrypts one entry of the string table on first use and caches it.
    private fun decryptString(code: Int, seed: Int, mask: Int): String {
      // Only the low 16 bits of the combined arguments select the slot, so the three arguments
      // must together produce a valid table index.
      val index = (code xor mask xor 0xffff9ac2.toInt()) and 0xffff
      var cached = decryptedStrings[index]
      if (cached == null) {
        // A missing raw entry yields an empty result, and nothing is cached for it.
        val chars = (encryptedStrings[index] ?: return "").toCharArray()
        // The low byte of the first character selects a shift from a fixed permutation; codes 0 to
        // 254 are listed, and 255 falls to else.
        val shift = when (chars[0].code and 0xff) {
          0 -> 201
          1 -> 78
          2 -> 202
          3 -> 79
          4 -> 187
          5 -> 197
          6 -> 226
          7 -> 17
          8 -> 180
          9 -> 111
          10 -> 209
          11 -> 166
          12 -> 100
          13 -> 183
          14 -> 218
          15 -> 117
          16 -> 254
          17 -> 133
          18 -> 128
          19 -> 24
          20 -> 255
          21 -> 239
          22 -> 49
          23 -> 3
          24 -> 58
          25 -> 107
          26 -> 26
          27 -> 59
          28 -> 40
          29 -> 126
          30 -> 210
          31 -> 60
          32 -> 234
          33 -> 5
          34 -> 94
          35 -> 89
          36 -> 131
          37 -> 113
          38 -> 179
          39 -> 219
          40 -> 16
          41 -> 129
          42 -> 45
          43 -> 64
          44 -> 20
          45 -> 178
          46 -> 22
          47 -> 144
          48 -> 221
          49 -> 163
          50 -> 130
          51 -> 25
          52 -> 82
          53 -> 104
          54 -> 23
          55 -> 222
          56 -> 251
          57 -> 102
          58 -> 95
          59 -> 246
          60 -> 244
          61 -> 171
          62 -> 196
          63 -> 247
          64 -> 11
          65 -> 252
          66 -> 4
          67 -> 86
          68 -> 90
          69 -> 148
          70 -> 185
          71 -> 207
          72 -> 73
          73 -> 93
          74 -> 165
          75 -> 19
          76 -> 152
          77 -> 106
          78 -> 43
          79 -> 160
          80 -> 137
          81 -> 29
          82 -> 83
          83 -> 232
          84 -> 177
          85 -> 242
          86 -> 53
          87 -> 173
          88 -> 66
          89 -> 149
          90 -> 46
          91 -> 124
          92 -> 69
          93 -> 169
          94 -> 8
          95 -> 34
          96 -> 109
          97 -> 101
          98 -> 85
          99 -> 140
          100 -> 18
          101 -> 208
          102 -> 150
          103 -> 156
          104 -> 220
          105 -> 243
          106 -> 154
          107 -> 74
          108 -> 39
          109 -> 250
          110 -> 88
          111 -> 122
          112 -> 155
          113 -> 132
          114 -> 167
          115 -> 44
          116 -> 80
          117 -> 249
          118 -> 194
          119 -> 198
          120 -> 245
          121 -> 238
          122 -> 216
          123 -> 2
          124 -> 65
          125 -> 215
          126 -> 81
          127 -> 162
          128 -> 120
          129 -> 217
          130 -> 161
          131 -> 229
          132 -> 84
          133 -> 125
          134 -> 32
          135 -> 127
          136 -> 224
          137 -> 235
          138 -> 228
          139 -> 233
          140 -> 141
          141 -> 9
          142 -> 199
          143 -> 63
          144 -> 190
          145 -> 200
          146 -> 123
          147 -> 135
          148 -> 231
          149 -> 203
          150 -> 145
          151 -> 214
          152 -> 48
          153 -> 138
          154 -> 213
          155 -> 96
          156 -> 56
          157 -> 36
          158 -> 159
          159 -> 114
          160 -> 206
          161 -> 67
          162 -> 75
          163 -> 153
          164 -> 170
          165 -> 71
          166 -> 204
          167 -> 87
          168 -> 52
          169 -> 134
          170 -> 21
          171 -> 105
          172 -> 112
          173 -> 92
          174 -> 10
          175 -> 181
          176 -> 186
          177 -> 146
          178 -> 70
          179 -> 225
          180 -> 211
          181 -> 158
          182 -> 236
          183 -> 175
          184 -> 103
          185 -> 142
          186 -> 12
          187 -> 35
          188 -> 15
          189 -> 212
          190 -> 28
          191 -> 168
          192 -> 7
          193 -> 42
          194 -> 55
          195 -> 157
          196 -> 189
          197 -> 147
          198 -> 191
          199 -> 116
          200 -> 91
          201 -> 110
          202 -> 99
          203 -> 164
          204 -> 62
          205 -> 14
          206 -> 193
          207 -> 118
          208 -> 51
          209 -> 108
          210 -> 77
          211 -> 61
          212 -> 253
          213 -> 98
          214 -> 205
          215 -> 195
          216 -> 182
          217 -> 41
          218 -> 31
          219 -> 54
          220 -> 188
          221 -> 37
          222 -> 30
          223 -> 172
          224 -> 143
          225 -> 184
          226 -> 136
          227 -> 57
          228 -> 240
          229 -> 121
          230 -> 13
          231 -> 115
          232 -> 0
          233 -> 76
          234 -> 174
          235 -> 119
          236 -> 176
          237 -> 230
          238 -> 27
          239 -> 50
          240 -> 6
          241 -> 47
          242 -> 192
          243 -> 237
          244 -> 33
          245 -> 68
          246 -> 151
          247 -> 223
          248 -> 72
          249 -> 38
          250 -> 1
          251 -> 227
          252 -> 139
          253 -> 241
          254 -> 248
          else -> 97
        }
        // Seed and mask combine into two key bytes, the low byte for even positions and the next
        // byte for odd ones, each reduced by the shift and wrapped into 0..255.
        val mixed = seed xor mask
        var evenKey = (mixed and 0xff) - shift
        // Wraps a negative difference into byte range; for example, a byte of 10 with a shift of
        // 30 gives -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // After each use, a key is rotated right by three within a byte and XORed with the
        // character just decoded, so every character depends on the earlier ones of the same
        // parity and decoding must run front to back.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        cached = String(chars).intern()
        // The cache write is unsynchronised, but decoding is deterministic, so a race only decodes
        // the same entry twice and stores equal strings.
        decryptedStrings[index] = cached
      }
      return cached
    }
  }
}
