/*
 * Handles a command-line request to open a dialog by comparing the requested name against strings
 * rebuilt at runtime, then opening the matching dialog or reporting an error. invoke tries its
 * branches in order: the settings dialog for the default project, the plugin manager configurable,
 * one of three actions run through the dialog starter, or an error dialog with exit code 1. The
 * companion's init unpacks stored chunks into encodedStrings once. decodeString then turns one
 * slot of that array into text on first use and caches it in decodedStrings, so every name and key
 * used by invoke passes through this shared two-stage state.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the dialog requested on the command line: the settings dialog, the plugins dialog,
 * or one of the dialogs opened through an action of [ShowDialogStarter].
 */
internal class ShowDialogStarterProcessExternalCommandLine2(
  private val requestedDialog: String?,
  private val dialogStarter: ShowDialogStarter,
) {
  /**
   * Matched branches fall through to CliResult.OK. Only the unmatched case returns early with a
   * failure result; exceptions from the dialog calls propagate to the caller.
   */
  suspend operator fun invoke(scope: CoroutineScope): CliResult {
    // toInt keeps only the low 32 bits of the long. The same key goes to every decodeString call,
    // so changing it changes both the slot selection and the mask mixing for all of them.
    val stringKey = 108662494496100L.toInt()
    // Branch labels are compared by value in order. A null requestedDialog equals no decoded
    // string, so it always lands in the else branch.
    when (requestedDialog) {
      decodeString(178078738, -178066841, stringKey) -> {
        // serviceAsync suspends until the ProjectManager service is available. The settings dialog
        // is then built for its default project.
        val project = application.serviceAsync<ProjectManager>().defaultProject
        // The configurable groups are spread into the vararg parameter of showSettingsDialog.
        ShowSettingsUtil.getInstance().showSettingsDialog(project, *ShowSettingsUtilImpl.getConfigurableGroups(project, true))
      }
      decodeString(178078739, 178063115, stringKey) -> {
        val project = application.serviceAsync<ProjectManager>().defaultProject
        val configurable = PluginManagerConfigurable()

        // The configurable is created here, so this code owns it and must release its UI.
        try {
          ShowSettingsUtil.getInstance().editConfigurable(project, configurable)
        }
        finally {
          // This runs in finally, so the UI resources are disposed whether editConfigurable
          // returns normally or throws.
          configurable.disposeUIResources()
        }
      }
      decodeString(178078736, 178078762, stringKey) -> {
        // Both the branch label and the action id come from decoded slots. Only the id is
        // forwarded to dialogStarter.invokeAction.
        dialogStarter.invokeAction(decodeString(178078741, -178085236, stringKey))
      }
      decodeString(178078737, 178089471, stringKey) -> {
        dialogStarter.invokeAction(decodeString(178078746, 178089506, stringKey))
      }
      decodeString(178078742, -178074779, stringKey) -> {
        dialogStarter.invokeAction(decodeString(178078747, 178070381, stringKey))
      }
      else -> {
        // The bundle key is itself decoded. When requestedDialog is null, another decoded string
        // is used in its place as the message argument.
        val message = CodeWithMeUnattendedHostBundle.message(decodeString(178078744, 178068552, stringKey),
                                                             requestedDialog ?: decodeString(178078745, -178088869, stringKey))
        // The error dialog is shown before returning, and the same text is then used as the CLI
        // result message.
        Messages.showErrorDialog(message, CommonBundle.message(decodeString(178078750, 178093974, stringKey)))
        // The nonzero exit code is what signals failure to the command-line caller.
        return CliResult(1, message)
      }
    }

    return CliResult.OK
  }

  companion object {
    /**
     * Filled once by init, one entry per slot, and indexed by the slot that decodeString computes.
     */
    private val encodedStrings: Array<String?>
    /**
     * A lazy cache that parallels encodedStrings: a null entry means that slot has not been
     * decoded yet.
     */
    private val decodedStrings: Array<String?>

    // Splits the packed data into length-prefixed chunks and removes the first xor layer of each chunk.
    init {
      // The fixed size of 15 bounds both the number of chunks init may store and the slots
      // decodeString may use.
      val strings = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk has a fixed length of 8. The length of every later chunk is read from the
      // character just before it.
      var chunkLength = 8
      // Starting at -1 lets the increment at the top of the loop skip the length character, so the
      // first chunk starts at index 0.
      var position = -1
      var xorKey = 108
      var secondPart = false
      while (data.isNotEmpty()) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          // The salt cycles with period 7, so for example j = 8 uses the same salt as j = 1. Each
          // character is XORed with that salt combined with the current xorKey.
          val salt = when (j % 7) {
            0 -> 108
            1 -> 11
            2 -> 55
            3 -> 126
            4 -> 76
            5 -> 72
            else -> 30
          }
          chars[j] = (chars[j].code xor (xorKey xor salt)).toChar()
          j++
        }
        while (j < chars.size)
        strings[count++] = String(chars).intern()
        // After this step, position points at the length character of the next chunk, if the data
        // has one.
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // The loop processes at most two data parts. Once the second part is exhausted, it stops.
        if (secondPart) {
          break
        }
        // Switching to the second part resets the position, sets the first chunk length to 2, and
        // changes the XOR key. Its chunks keep filling the same strings array after the first
        // part's chunks.
        secondPart = true
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        xorKey = 85
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    // Decodes the string stored in the slot selected by index and key, caching the result.
    private fun decodeString(index: Int, mask: Int, key: Int): String {
      // Only the low 16 bits survive, and the result must fall within 0..14, or the array accesses
      // throw.
      val slot = (index xor key xor 0xffffc176.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = (encodedStrings[slot] ?: return "").toCharArray()
        // The low byte of the first stored character selects a shift from this table. That shift
        // is subtracted from both starting keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 247
          1 -> 123
          2 -> 218
          3 -> 16
          4 -> 83
          5 -> 177
          6 -> 141
          7 -> 246
          8 -> 235
          9 -> 227
          10 -> 111
          11 -> 75
          12 -> 119
          13 -> 68
          14 -> 148
          15 -> 71
          16 -> 166
          17 -> 72
          18 -> 204
          19 -> 77
          20 -> 199
          21 -> 134
          22 -> 136
          23 -> 190
          24 -> 195
          25 -> 128
          26 -> 86
          27 -> 6
          28 -> 126
          29 -> 254
          30 -> 208
          31 -> 90
          32 -> 91
          33 -> 8
          34 -> 154
          35 -> 40
          36 -> 118
          37 -> 132
          38 -> 116
          39 -> 255
          40 -> 168
          41 -> 221
          42 -> 244
          43 -> 219
          44 -> 73
          45 -> 88
          46 -> 144
          47 -> 18
          48 -> 46
          49 -> 96
          50 -> 137
          51 -> 129
          52 -> 210
          53 -> 105
          54 -> 164
          55 -> 202
          56 -> 81
          57 -> 158
          58 -> 5
          59 -> 29
          60 -> 212
          61 -> 117
          62 -> 182
          63 -> 209
          64 -> 70
          65 -> 58
          66 -> 93
          67 -> 11
          68 -> 49
          69 -> 217
          70 -> 240
          71 -> 43
          72 -> 226
          73 -> 236
          74 -> 31
          75 -> 17
          76 -> 122
          77 -> 174
          78 -> 157
          79 -> 160
          80 -> 37
          81 -> 238
          82 -> 159
          83 -> 65
          84 -> 53
          85 -> 251
          86 -> 242
          87 -> 62
          88 -> 165
          89 -> 205
          90 -> 213
          91 -> 57
          92 -> 42
          93 -> 19
          94 -> 214
          95 -> 222
          96 -> 189
          97 -> 104
          98 -> 167
          99 -> 45
          100 -> 20
          101 -> 98
          102 -> 97
          103 -> 131
          104 -> 13
          105 -> 163
          106 -> 234
          107 -> 232
          108 -> 14
          109 -> 10
          110 -> 101
          111 -> 55
          112 -> 181
          113 -> 133
          114 -> 249
          115 -> 156
          116 -> 203
          117 -> 248
          118 -> 188
          119 -> 34
          120 -> 99
          121 -> 229
          122 -> 74
          123 -> 147
          124 -> 12
          125 -> 191
          126 -> 201
          127 -> 38
          128 -> 103
          129 -> 28
          130 -> 9
          131 -> 63
          132 -> 215
          133 -> 54
          134 -> 145
          135 -> 23
          136 -> 223
          137 -> 155
          138 -> 243
          139 -> 109
          140 -> 120
          141 -> 61
          142 -> 32
          143 -> 239
          144 -> 94
          145 -> 102
          146 -> 76
          147 -> 22
          148 -> 149
          149 -> 151
          150 -> 216
          151 -> 106
          152 -> 135
          153 -> 196
          154 -> 4
          155 -> 220
          156 -> 35
          157 -> 80
          158 -> 194
          159 -> 110
          160 -> 121
          161 -> 47
          162 -> 66
          163 -> 15
          164 -> 41
          165 -> 176
          166 -> 183
          167 -> 245
          168 -> 89
          169 -> 36
          170 -> 27
          171 -> 187
          172 -> 224
          173 -> 178
          174 -> 197
          175 -> 92
          176 -> 95
          177 -> 162
          178 -> 146
          179 -> 241
          180 -> 51
          181 -> 125
          182 -> 26
          183 -> 112
          184 -> 82
          185 -> 207
          186 -> 138
          187 -> 100
          188 -> 50
          189 -> 200
          190 -> 127
          191 -> 250
          192 -> 252
          193 -> 115
          194 -> 206
          195 -> 230
          196 -> 78
          197 -> 198
          198 -> 30
          199 -> 142
          200 -> 44
          201 -> 180
          202 -> 33
          203 -> 114
          204 -> 139
          205 -> 179
          206 -> 153
          207 -> 184
          208 -> 107
          209 -> 170
          210 -> 84
          211 -> 231
          212 -> 56
          213 -> 124
          214 -> 25
          215 -> 185
          216 -> 173
          217 -> 3
          218 -> 152
          219 -> 225
          220 -> 253
          221 -> 161
          222 -> 67
          223 -> 130
          224 -> 1
          225 -> 21
          226 -> 193
          227 -> 171
          228 -> 228
          229 -> 85
          230 -> 39
          231 -> 150
          232 -> 237
          233 -> 60
          234 -> 143
          235 -> 186
          236 -> 79
          237 -> 24
          238 -> 140
          239 -> 0
          240 -> 2
          241 -> 59
          242 -> 169
          243 -> 113
          244 -> 175
          245 -> 48
          246 -> 64
          247 -> 233
          248 -> 192
          249 -> 108
          250 -> 69
          251 -> 7
          252 -> 211
          253 -> 87
          254 -> 52
          else -> 172
        }
        // The mask mixed with the key supplies both starting keys: the low byte for even positions
        // and the second byte for odd positions.
        val mixed = mask xor key
        var evenKey = (mixed and 0xff) - shift
        // This wraps the key back into 0..255. For example, a low byte of 20 with a shift of 50
        // gives -30, and -30 + 256 = 226.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each character, its key is
        // rotated right by 3 within 8 bits and XORed with the character just produced. So every
        // output character depends on all earlier characters of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3) or (evenKey shl 5) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3) or (oddKey shl 5) xor chars[j].code) and 0xff
          }
        }
        // Interning lets equal decoded strings share one instance. Caching means each slot is
        // decoded at most once.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
