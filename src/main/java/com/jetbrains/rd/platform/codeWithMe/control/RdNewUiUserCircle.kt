/*
 * Shows one collaborating user as a small round widget with an initial, background and foreground
 * colors, a stroke for the follow or sync state and a microphone indicator. update() rebinds the
 * widget to a user model, ends the previous update's nested lifetime and, when a project and a
 * telephony property are given, subscribes to call and microphone changes under the new one.
 * Clicks and hover read the currently bound user and pass it to the caller's callbacks or build a
 * tooltip. A private companion holds string tables whose entries are decoded once on use and
 * cached.
 */
package com.jetbrains.rd.platform.codeWithMe.control

import com.intellij.ide.ui.customization.CustomizationUtil
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.ui.ClientProperty
import com.intellij.ui.ColorUtil
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.codeWithMe.CodeWithMePlatformBundle
import com.jetbrains.rd.platform.codeWithMe.control.icons.coolIcon.CWMCoolUserWidget
import com.jetbrains.rd.platform.codeWithMe.control.icons.coolIcon.CWMCoolUserWidgetStroke
import com.jetbrains.rd.platform.codeWithMe.telephony.TelephonyManager
import com.jetbrains.rd.platform.codeWithMe.toolbar.CodeWithMeUsersGroup
import com.jetbrains.rd.platform.codeWithMe.users.isMe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

class RdNewUiUserCircle(
val onLeftClick: (RdUserModel, MouseEvent) -> Unit,
val onRightClick: (RdUserModel) -> Unit,
val getTooltip: (RdUserModel) -> String,
private var data: RdUserModel? = null,
): IRdUserCircle {
  /**
   * Every CircleState maps to a stroke, so a new state value needs a branch here; the widget
   * repaints as soon as the value is set.
   */
  override var state: Circle.CircleState = Circle.CircleState.NORMAL
    set(value) {
      field = value
      val highlighted = when(value) {
        Circle.CircleState.NORMAL -> CWMCoolUserWidgetStroke.None
        Circle.CircleState.FOLLOWED -> CWMCoolUserWidgetStroke.Follow
        Circle.CircleState.FULL_SYNC -> CWMCoolUserWidgetStroke.FullSync
      }
      view.setStroke(highlighted)
      view.repaint()
    }

  override val view: CWMCoolUserWidget = CWMCoolUserWidget("").apply {
    ClientProperty.put(this, CustomizationUtil.DISABLE_CUSTOMIZE_POPUP_KEY, true)
  }

  /**
   * Owns the telephony subscriptions made by the latest update; it is null when that update
   * received no lifetime.
   */
  private var lastUpdateLifetime: LifetimeDefinition? = null

  init {
    view.addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) {
        // Events before the first update, when no user is bound, are ignored; buttons other than
        // left and right do nothing.
        val data = data ?: return

        if (SwingUtilities.isLeftMouseButton(e)) {
          onLeftClick(data, e)
        }
        else if (SwingUtilities.isRightMouseButton(e)) {
          onRightClick(data)
        }
      }

      override fun mouseEntered(e: MouseEvent) {
        val data = data ?: return
        // The tooltip is rebuilt on each hover, so it follows the current user and the callback's
        // current output.
        showToolTip(data)
      }
    })
  }

  override val userModel: RdUserModel? get() = data

  override fun update(userModel: RdUserModel, project: Project?, userProperties: RdUserProperties?, lifetime: Lifetime?) {
    // Ending the previous lifetime first drops the old user's telephony subscriptions, so their
    // events cannot change the new user's microphone icon.
    lastUpdateLifetime?.terminate()
    lastUpdateLifetime = lifetime?.createNested()

    data = userModel
    view.background = getBackgroundColor(userModel)
    view.foreground = getForegroundColor(userModel)
    // Needs a non-empty name; for example "alice" shows "A".
    view.text = userModel.name[0].uppercaseChar().toString()
    // The indicator is cleared until a telephony subscription reports a value.
    view.setMicOn(null)
    view.repaint()

    if (project == null) {
      return
    }

    // With no project, or no lifetime passed in, nothing is subscribed and the indicator stays
    // cleared.
    adviseOnTelephony(userProperties, project, lastUpdateLifetime ?: return)
  }

  private fun adviseOnTelephony(userProperties: RdUserProperties?, project: Project, lifetime: Lifetime) {
    val telephonyProperty = userProperties?.telephonyProperty ?: return
    // Each new telephony value is handled again; the inner subscriptions share this update's
    // lifetime and end with it.
    telephonyProperty.advise(lifetime) { telephonyProperties ->
      val isInTelephonySession = TelephonyManager.getInstance(project).canJoinCall()
      // While canJoinCall() is true for this project, the indicator stays cleared.
      if (isInTelephonySession){
        view.setMicOn(null)
        return@advise
      }
      if (telephonyProperties == null) {
        view.setMicOn(null)
        return@advise
      }
      // This handler and the next one show the microphone state only while the user is joined:
      // joined with the mic off shows off, and not joined shows nothing whatever the mic says.
      telephonyProperties.isJoinedToCall.advise(lifetime) { isJoinedToCall ->
        view.setMicOn(
          if (isJoinedToCall) telephonyProperties.isMicrophoneEnabled.valueOrNull
          else null)
      }
      telephonyProperties.isMicrophoneEnabled.advise(lifetime) { isMicrophoneEnabled ->
        view.setMicOn(
          if (telephonyProperties.isJoinedToCall.valueOrNull == true) isMicrophoneEnabled else null
        )
      }
    }
  }

  private fun showToolTip(data: RdUserModel) {
    // An open popup keeps the current tooltip text unchanged.
    if (JBPopupFactory.getInstance().isPopupActive) {
      return
    }

    val customTip = getTooltip(data)
    // An empty custom tip falls back to the plain name; otherwise the bundle message is formatted
    // with the name, the tooltip color as hex and the custom tip.
    view.toolTipText = if (customTip.isNullOrEmpty()) {
      getName(data)
    } else {
      @Suppress("HardCodedStringLiteral")
      CodeWithMePlatformBundle.message(
        decode(-541255013, 541250905, 541259539),
        getName(data),
        ColorUtil.toHex(CWMDrawingData.toolTipForeground),
        customTip)
    }
  }

  private fun getName(user: RdUserModel): String {
    val userFeatures = when {
      // Only the local user gets an extra features text; everyone else passes null.
      user.isMe -> CodeWithMePlatformBundle.message(decode(-144422158, -144418299, 144418680))
      else -> null
    }

    return CodeWithMeUsersGroup.getNameWithInfo(user, CodeWithMeUsersGroup.getAdditionText(user, userFeatures), false)
  }

  private companion object {
    /**
     * encodedStrings is filled by readSegment and decodedStrings caches decode results, both
     * indexed by slot.
     */
    val encodedStrings = arrayOfNulls<String>(8)
    val decodedStrings = arrayOfNulls<String>(8)
    /**
     * Reused in a cycle of seven over character positions within each entry.
     */
    val segmentKeys = intArrayOf(99, 98, 35, 1, 4, 107, 22)
    /**
     * Indexed by the low byte of an entry's first character.
     */
    val decodeShifts = intArrayOf(
      171, 114, 150, 154, 67, 182, 78, 187, 99, 236,
      105, 9, 47, 100, 227, 137, 104, 230, 80, 92,
      109, 30, 129, 147, 207, 168, 12, 144, 239, 201,
      70, 118, 238, 73, 3, 119, 39, 98, 151, 132,
      106, 111, 121, 34, 145, 53, 134, 124, 26, 225,
      75, 42, 209, 172, 13, 38, 110, 10, 160, 173,
      162, 191, 127, 86, 54, 198, 33, 68, 81, 113,
      7, 57, 222, 183, 102, 235, 156, 2, 253, 179,
      242, 148, 233, 180, 200, 237, 128, 87, 177, 221,
      161, 89, 79, 252, 218, 212, 85, 178, 41, 249,
      169, 29, 163, 176, 17, 91, 135, 248, 84, 229,
      22, 190, 152, 146, 0, 216, 60, 193, 174, 77,
      21, 130, 46, 8, 194, 131, 101, 199, 125, 164,
      63, 44, 224, 165, 232, 240, 192, 245, 69, 94,
      213, 211, 244, 186, 25, 159, 202, 142, 223, 133,
      28, 74, 93, 6, 82, 90, 61, 64, 143, 153,
      43, 166, 48, 31, 50, 56, 15, 231, 208, 254,
      108, 72, 157, 167, 214, 175, 65, 49, 14, 234,
      220, 219, 103, 215, 40, 149, 210, 120, 55, 184,
      196, 250, 195, 27, 58, 59, 140, 243, 138, 155,
      115, 123, 255, 241, 1, 20, 4, 112, 226, 96,
      95, 139, 35, 19, 71, 107, 247, 116, 11, 204,
      117, 136, 37, 122, 197, 251, 141, 126, 23, 52,
      170, 66, 51, 189, 88, 181, 206, 5, 217, 158,
      83, 24, 36, 62, 203, 185, 188, 16, 97, 76,
      18, 45, 205, 246, 228, 32)

    /**
     * The second segment continues at the index the first one returned.
     */
    init {
      val count = readSegment("", 11, 50, 0)
      readSegment("", 10, 48, count)
    }

    // Splits a length-prefixed segment into table entries and removes the segment's XOR layer.
    fun readSegment(segment: String, firstLength: Int, key: Int, start: Int): Int {
      var index = start
      var length = firstLength
      var offset = 0
      // The first entry's length comes from the caller; each later entry is preceded by one
      // character holding its length.
      while (segment.isNotEmpty()) {
        val chars = segment.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // The mask mixes the segment key with segmentKeys at the character's position inside its
          // entry.
          chars[i] = (chars[i].code xor (key xor segmentKeys[i % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        offset += length
        if (offset >= segment.length) {
          return index
        }
        length = segment[offset].code
        offset++
      }
      return index
    }

    // Decodes one table entry on first use and caches the result.
    fun decode(selector: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of the mix choose the slot.
      val slot = (selector xor seed xor 0xffffed8d.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = (encodedStrings[slot] ?: return "").toCharArray()
      // The shift is subtracted from both bytes of key xor seed and wrapped into 0..255; for
      // example byte 10 with shift 20 gives 246.
      val shift = decodeShifts[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; after each character the key is rotated
      // right by 3 within eight bits and mixed with the decoded character, so each output depends
      // on the earlier ones of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interning and caching let later calls for the slot return this instance without decoding
      // again.
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }
  }
}
