/*
 * A toolbar button-like panel shows an icon label, a status label and a host label, all filled
 * from an action's Presentation. Presentation property changes are pushed into the labels by a
 * listener registered in the constructor. Mouse events on the panel, and for one toolbar place
 * also on its labels, update the hover and press flags. A left-button release while still hovering
 * runs the action and refreshes the enclosing toolbar. The pop state derived from those flags
 * picks the background, which is painted as a rounded rectangle in the new UI or by
 * ActionButtonLook otherwise.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

internal class HostLabelDropdown(
  private val action: AnAction,
  private val place: String,
  private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {
  private val newUiBorders: Insets =
    JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
  /**
   * Each label re-sends its mouse events to the panel through fixHoveringOnMainToolbar, so for the
   * one place checked there the panel's hover and press tracking also sees events that land on a
   * label.
   */
  private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val hostLabel = object : JLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }
  private val statusLabel = object : StatusLabel() {
    override fun processMouseEvent(e: MouseEvent) {
      super.processMouseEvent(e)
      fixHoveringOnMainToolbar(e)
    }
  }

  private val look: ActionButtonLook = ActionButtonLook.SYSTEM_LOOK

  /**
   * Tracks whether hostLabel is currently attached. updateShowState keeps the child list in step
   * with it, and when it is false getBackgroundColor returns null outside hover, so nothing is
   * painted.
   */
  private var _shouldShow: Boolean = true

  /**
   * myRollover is set on enter and cleared on exit; myMouseDown is true between an accepted press
   * and its release. Together with isEnabled they decide getPopState.
   */
  private var myRollover: Boolean = false
  private var myMouseDown: Boolean = false

  init {
    layout = BoxLayout(this, BoxLayout.X_AXIS)
    isOpaque = false
    border = BorderFactory.createEmptyBorder()

    if (ExperimentalUI.isNewUI()) {
      border = JBUI.Borders.emptyTop(3)
    }

    background = JBColor.PanelBackground
    // A focused panel reports the SELECTED pop state.
    isFocusable = ScreenReader.isActive()

    // Enabling mouse events lets processMouseEvent receive them even though no MouseListener is
    // registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK)

    // Initial values are copied from the presentation here; later changes reach the labels only
    // through the listener below.
    presentation.text?.let{
      text = presentation.text
    }
    iconLabel.icon = presentation.icon

    val newStatus = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)
    newStatus?.let { (kind, message) ->
      statusLabel.updateStatus(kind, message)
    }

    // Each branch handles one presentation property, and values of an unexpected type are skipped
    // by the safe casts. In the tooltip branch, a non-String value yields null and clears the
    // tooltip.
    presentation.addPropertyChangeListener { e ->
      when (e.propertyName) {
        decryptString(1740478701, -1740498778, 86803029531203L.toInt()) -> {
          (e.newValue as? String)?.let { text = it }
        }
        decryptString(1740478700, 1740503190, 86803029531203L.toInt()) -> {
          tooltipText = e.newValue as? String
        }
        decryptString(1740478699, -1740500036, 86803029531203L.toInt()) -> {
          (e.newValue as? Icon)?.let { iconLabel.icon = it }
        }
        // A client property change arrives under the key's toString() as its property name.
        UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
          (e.newValue as? StatusLabelUpdate)?.let { (kind, message) ->
            statusLabel.updateStatus(kind, message)
          }
        }
      }
    }

    // No hover has happened yet, so the pop state is NORMAL or SELECTED and the color comes from
    // getHeaderBackgroundColor.
    background = getBackgroundColor()

    // With BoxLayout on the X axis, add order is display order. updateShowState re-adds hostLabel
    // at the end, so it stays last.
    add(iconLabel)
    add(statusLabel)
    add(hostLabel)
  }

  private var text: @Nls String
    get() = hostLabel.text
    set(value) {
      hostLabel.text = value
    }

  private var tooltipText: @Nls String?
    get() = hostLabel.toolTipText
    set(value) {
      // The value goes to updateToolTipText, which installs the tooltip on the panel rather than
      // on hostLabel.
      updateToolTipText(value)
    }

  /**
   * Forwards a mouse event of a child label to this component, but only for one particular place.
   */
  private fun fixHoveringOnMainToolbar(e: MouseEvent) {
    // For any other place the method returns at once, and the event stays with the label alone.
    if(place != decryptString(-1662466546, 1662464061, 73102975878319L.toInt())) return

    processMouseEvent(e)
  }

  /**
   * The transitions are: true to false removes hostLabel, false to true adds it back, and
   * repeating the current value changes nothing. For example, calling false, false, true removes
   * once, skips once and then re-adds.
   */
  fun updateShowState(shouldShow: Boolean) {
    when {
      !shouldShow -> if (_shouldShow) remove(hostLabel)
      !_shouldShow -> add(hostLabel)
    }

    _shouldShow = shouldShow
  }

  override fun paintComponent(g: Graphics) {
    if (ExperimentalUI.isNewUI()) {
      paintBackgroundNewUi(g)
      return
    }

    look.paintBackground(g, this)
  }

  private fun paintBackgroundNewUi(g: Graphics) {
    // A NORMAL panel paints nothing, leaving it transparent because isOpaque is false.
    val popState = getPopState()
    if (popState == ActionButtonComponent.NORMAL) return

    val r = Rectangle(size)
    val color = getBackgroundColor() ?: return

    // A copy of the graphics is used so the rendering hints stay off the caller's graphics; the
    // finally block disposes it even if filling throws.
    val g2d = g.create() as Graphics2D

    try {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
      g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
      // The theme's hover arc serves as both the corner width and height.
      val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
      g2d.color = color
      g2d.fill(RoundRectangle2D.Float(r.getX().toFloat(), r.getY().toFloat(), r.width.toFloat(), r.height.toFloat(), arc, arc))
    }
    finally {
      g2d.dispose()
    }
  }

  override fun updateUI() {
    if (ExperimentalUI.isNewUI()) {
      super.updateUI()
    }
    else {
      // look is not yet initialized while the JPanel constructor calls updateUI()
      look?.updateUI()
    }
  }

  /**
   * With IDE help tooltips off, a plain Swing tooltip is set. Otherwise the old HelpTooltip is
   * always disposed and a new one is installed only for a non-empty description, so null or empty
   * just removes it.
   */
  private fun updateToolTipText(description: @Nls String?) {
    if (!UISettings.isIdeHelpTooltipEnabled()) {
      toolTipText = description
      return
    }

    HelpTooltip.dispose(this)
    if (!description.isNullOrEmpty()) {
      HelpTooltip()
        .setDescription(description)
        .installOn(this)
    }
  }

  /**
   * A press is ignored when meta is down or when it is not the left button. For example, a right
   * click (BUTTON3) returns true, so no pushed state is set and no action runs.
   */
  private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
    if (e.isMetaDown) {
      return true
    }
    else if (e.button != MouseEvent.BUTTON1) {
      return true
    }

    return false
  }

  /**
   * The event is built from this component's data context as a toolbar event.
   * lastUpdateAndCheckDumb can stop the call before anything runs, and isEnabled is checked
   * afterwards. The action then runs with callbacks, the click is recorded, and the toolbar
   * re-runs its action updates.
   */
  private fun performAction(e: MouseEvent) {
    val dataContext = DataManager.getInstance().getDataContext(this)
    val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
    if (!ActionUtil.lastUpdateAndCheckDumb(action, event, false)) return
    if (!isEnabled) return

    ActionUtil.performDumbAwareWithCallbacks(action, event) {
      actionPerformed(event)
    }

    if (event.inputEvent is MouseEvent) {
      ToolbarClicksCollector.record(action, place, e, event.dataContext)
    }

    ActionToolbar.findToolbarBy(this)?.updateActionsImmediately()
  }

  /**
   * Any visible help tooltip is hidden before the action runs.
   */
  private fun actionPerformed(event: AnActionEvent) {
    HelpTooltip.hide(this)
    action.actionPerformed(event)
  }

  /**
   * Consumed events are skipped. A release runs the action only while still hovering, so pressing,
   * dragging off and releasing cancels it. Enter and exit update hover even when disabled.
   */
  override fun processMouseEvent(e: MouseEvent) {
    super.processMouseEvent(e)

    if (e.isConsumed) return

    val skipPress = checkSkipPressForEvent(e)
    when (e.id) {
      MouseEvent.MOUSE_PRESSED -> {
        if (!skipPress && isEnabled) {
          myMouseDown = true
          repaint()
        }
      }
      MouseEvent.MOUSE_RELEASED -> {
        if (!skipPress && isEnabled) {
          myMouseDown = false

          if (myRollover) {
            performAction(e)
          }

          repaint()
        }
      }
      MouseEvent.MOUSE_ENTERED -> {
        myRollover = true
        repaint()
      }
      MouseEvent.MOUSE_EXITED -> {
        myRollover = false
        repaint()
      }
    }
  }

  /**
   * Width follows the layout of the labels, while height is fixed to the toolbar's default minimum
   * button height.
   */
  override fun getPreferredSize(): Dimension {
    return Dimension(
      super.getPreferredSize().width,
      ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height,
    )
  }

  /**
   * For example, hovering, pressed and enabled gives PUSHED. Hovering and enabled without a press
   * gives POPPED. When disabled, hovering falls through to the focus check: SELECTED if focused,
   * otherwise NORMAL.
   */
  override fun getPopState(): Int {
    if (myRollover) {
      if (myMouseDown && isEnabled) {
        return ActionButtonComponent.PUSHED
      }
      if (isEnabled) {
        return ActionButtonComponent.POPPED
      }
    }

    return if (isFocusOwner) ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
  }

  /**
   * Hover and pressed states use a named theme color, falling back to the foreground color. Other
   * states use the header background, or null while the host label is hidden.
   */
  private fun getBackgroundColor(): Color? {
    val state = getPopState()
    return when (state) {
      ActionButtonComponent.POPPED, ActionButtonComponent.PUSHED -> {
        JBColor.namedColor(decryptString(1492552454, -1492552814, 110017079839147L.toInt()), JBColor.foreground())
      }
      else -> {
        if(!_shouldShow) null
        else getHeaderBackgroundColor(this, getPopState())
      }
    }
  }

  companion object {
    // Per-position keys used while unpacking the encoded string table.
    private val XOR_KEYS = intArrayOf(59, 118, 18, 69, 84, 36, 78)

    // Keys chosen by the first character of an encoded string.
    private val CHAR_KEYS = intArrayOf(
      239, 85, 45, 57, 130, 94, 188, 153, 9, 169,
      254, 182, 12, 23, 190, 18, 75, 161, 1, 246,
      109, 97, 112, 221, 86, 199, 172, 118, 125, 196,
      37, 31, 87, 65, 155, 136, 47, 107, 171, 52,
      198, 220, 50, 232, 253, 101, 69, 150, 27, 224,
      102, 225, 22, 147, 66, 58, 160, 8, 238, 115,
      28, 34, 156, 49, 140, 222, 74, 235, 212, 5,
      230, 63, 82, 71, 121, 14, 211, 59, 114, 16,
      134, 7, 51, 157, 237, 164, 123, 46, 177, 0,
      38, 70, 126, 183, 175, 138, 185, 186, 218, 111,
      36, 144, 41, 10, 110, 29, 245, 25, 174, 189,
      76, 108, 43, 131, 244, 240, 128, 187, 193, 42,
      207, 219, 236, 251, 223, 178, 99, 216, 61, 84,
      106, 255, 213, 141, 105, 113, 17, 250, 226, 98,
      117, 202, 91, 180, 81, 64, 181, 32, 78, 154,
      133, 145, 15, 129, 243, 79, 132, 179, 249, 77,
      241, 166, 233, 191, 13, 68, 95, 26, 120, 122,
      60, 142, 103, 148, 116, 90, 173, 210, 215, 30,
      227, 3, 200, 55, 124, 192, 56, 119, 89, 6,
      135, 4, 39, 72, 206, 159, 197, 127, 139, 247,
      194, 163, 231, 104, 168, 217, 80, 100, 21, 20,
      62, 248, 205, 176, 35, 40, 203, 44, 228, 167,
      143, 137, 19, 146, 11, 242, 48, 33, 214, 83,
      195, 152, 54, 67, 158, 229, 162, 92, 2, 73,
      201, 149, 151, 209, 165, 208, 204, 96, 53, 252,
      170, 88, 234, 24, 184, 93,
    )

    /**
     * encryptedStrings is filled once by init, one slot per index. decryptedStrings caches each
     * result per index so it is computed only once.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings = arrayOfNulls<String>(13)

    /**
     * Each block is cut into consecutive segments. Every character is XORed with the block mask
     * combined with XOR_KEYS at its position modulo 7.
     */
    init {
      // Each block is a sequence of length-prefixed segments; the first segment length is fixed.
      val unpacked = arrayOfNulls<String>(13)
      var count = 0
      for ((data, firstLength, mask) in listOf(Triple("", 6, 22), Triple("", 11, 50))) {
        var length = firstLength
        var position = -1
        while (data.isNotEmpty()) {
          position++
          val chars = data.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (mask xor XOR_KEYS[j % 7])).toChar()
          }
          unpacked[count++] = String(chars).intern()
          position += length
          if (position >= data.length) break
          // The length character sits between segments, and the position++ at the loop top skips
          // it. For example, with a first length of 6, the first segment spans 0 to 5, the length
          // is read at 6, and the next segment starts at 7.
          length = data[position].code
        }
      }
      encryptedStrings = unpacked
    }

    private fun decryptString(indexSeed: Int, keySeed: Int, mask: Int): String {
      // The index is the seed XORed with the mask and a constant, kept to 16 bits; a cached result
      // for it is returned at once.
      val index = (indexSeed xor mask xor 0x2a4) and 0xffff
      decryptedStrings[index]?.let { return it }

      val chars = (encryptedStrings[index] ?: return "").toCharArray()
      // The low byte of the first character picks a shift from CHAR_KEYS.
      val shift = CHAR_KEYS[chars[0].code and 0xff]
      val key = keySeed xor mask
      // Two 8-bit keys come from the low and second bytes of keySeed XOR mask, each reduced by the
      // shift and wrapped into 0..255. For example, a low byte of 10 with a shift of 20 gives -10,
      // which becomes 246.
      var evenKey = (key and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((key and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256

      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by 3 within 8 bits and XORed with the output character, so each output depends on the
      // earlier ones of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }

      // The result is interned and cached under its index.
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
