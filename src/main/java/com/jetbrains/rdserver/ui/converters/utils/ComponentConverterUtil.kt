/*
 * Converts Swing component state into remote UI model controls: visibility, enabled state,
 * focusability and tooltip are copied first; borders and insets become margins or titled borders;
 * explicit sizes are carried over only in some conversion contexts; and text is set after its
 * mnemonic is processed. The conversion context decides which borders and sizes are skipped.
 * Separate helpers detect whether a component sits in a modal window or a settings-host window,
 * and send a synthetic left click through the IDE event queue. A private string table is split
 * into entries when the object is initialized, and each entry is decoded lazily and cached by
 * index for the mnemonic check.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.MethodLookup
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import org.jetbrains.annotations.Nls
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import java.lang.reflect.InvocationTargetException
import javax.swing.JComponent
import javax.swing.JRootPane
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

object ComponentConverterUtil {

  /**
   * Only visibility is mapped rather than copied: a hidden component gets invisibleState, which
   * defaults to Hidden, and callers may pass another ControlVisibility.
   */
  fun BeControl.initDefaultProperties(component: JComponent, invisibleState: ControlVisibility = ControlVisibility.Hidden) {
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  /**
   * Only this component's own isVisible flag is read, so a visible child inside a hidden panel
   * still maps to Visible.
   */
  fun Component.getControlVisibility(invisibleState: ControlVisibility = ControlVisibility.Hidden): ControlVisibility {
    return when {
      !isVisible -> invisibleState
      else -> ControlVisibility.Visible
    }
  }

  /**
   * True only when all four sides are exactly zero; any negative side counts as non-empty.
   */
  fun Insets.isEmpty(): Boolean = left == 0 && top == 0 && right == 0 && bottom == 0

  /**
   * All-zero insets leave the control untouched. JBInsets values are passed through BeUtil.descale
   * on each side, while plain Insets are used as raw pixel values.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) return this

    val margin: BeMargin = if (insets is JBInsets) {
      BeMarginsBuilder.margin(BeUtil.descale(insets.left), BeUtil.descale(insets.top), BeUtil.descale(insets.right), BeUtil.descale(insets.bottom))
    } else {
      BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    }

    return this.withMargin(margin)
  }

  /**
   * Unlike withMargin(Insets), this never descales and never skips empty insets: all four values
   * are copied as they are.
   */
  fun Insets.toBeMargin(): BeMargin {
    return BeMarginsBuilder.margin(left, top, right, bottom)
  }

  fun String.toBeLabel(): BeLabel {
    val label = BeLabel(false)
    label.apply { text.set(this@toBeLabel) }
    return label
  }

  /**
   * Toolbars and editor components always keep their border out of the model. A JTree does so only
   * in the SCROLL_PANE context, and any other component only when it is invisible in the TREE_GRID
   * context.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    return when (this) {
      is ActionToolbar -> true
      is EditorComponentImpl -> true
      is JTree -> conversionContext == BeConversionContext.SCROLL_PANE
      else -> !isVisible && conversionContext == BeConversionContext.TREE_GRID
    }
  }

  /**
   * The checks run in order: skip rules, then a null border, then a titled border, then status-bar
   * widget borders, which are dropped. A titled border uses its inside left inset as the indent
   * and its outside insets as a margin without descaling. Any other border goes through
   * withMargin(Insets), so JBInsets are descaled and all-zero insets change nothing.
   */
  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) return this

    val border = component.border
    if (border == null) return this

    if (border is IdeaTitledBorder) {
      return this.withBorder(BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin()))
    } else
      if (border is NamedBorder && (border.getName() == JBUI.CurrentTheme.StatusBar.Widget.borderName() || border.getName() == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()))
      {
        return this
      } else {
        return this.withMargin(border.getBorderInsets(component))
      }
  }

  /**
   * Only the POPUP and TREE_GRID contexts carry explicit sizes; every other context returns false.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
    return when (this) {
      BeConversionContext.POPUP, BeConversionContext.TREE_GRID -> true
      else -> false
    }
  }

  /**
   * A size is forwarded only if it was explicitly set and both dimensions are positive. For
   * example, a preferred size of 200x0 is skipped. Each applied constraint wraps the previous
   * result in the order preferred, maximum, minimum.
   */
  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (!conversionContext.shouldConvertSizeConstraints()) return this

    fun Dimension.isNotEmpty(): Boolean = width > 0 && height > 0

    var resultControl = this
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      resultControl = resultControl.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }

    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      resultControl = resultControl.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }

    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      resultControl = resultControl.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return resultControl
  }

  /**
   * processMnemonic runs first and may also set shortcutIndex. Rich text then gets the foreground
   * only if it is not a UIResource, and labels get plain text. Any other text type gets no text.
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    val patchedText = processMnemonic(text, mnemonicIndex)
    when (this) {
      is BeRichText -> this.text.set(patchedText.toRichText(currentForeground.getCustomForeground()))
      is BeLabel -> this.text.set(patchedText)
    }
  }

  /**
   * Null text becomes empty. Text starting with the decoded prefix, compared ignoring case, is
   * returned unchanged and shortcutIndex is left alone. With a negative mnemonicIndex, UIUtil
   * finds the index in the text and removes the marker; otherwise the text is kept and the given
   * index is used.
   */
  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    val patchedText = text ?: ""
    if (patchedText.startsWith(decodeString(1910305680, -1910303129, 1910302631), true)) return patchedText

    val mnIndex = if (mnemonicIndex < 0) UIUtil.getDisplayMnemonicIndex(patchedText) else mnemonicIndex
    val noMnPatchedText = if (mnemonicIndex < 0) UIUtil.removeMnemonic(patchedText) else patchedText
    shortcutIndex.set(mnIndex)

    return noMnPatchedText
  }

  /**
   * Colors that implement UIResource become null, so only colors that are not UIResource instances
   * are forwarded as a custom foreground.
   */
  internal fun Color?.getCustomForeground(): Color? {
    return when (this) {
      is UIResource -> null
      else -> this
    }
  }

  /**
   * A non-empty controlId wins; otherwise dataId is used as a string, and the result is empty when
   * dataId is unset.
   */
  internal fun BeControl.getControlOrDataId(): String {
    return controlId.value.ifEmpty { dataId.valueOrNull?.toString() ?: "" }
  }

  /**
   * A null component, or one not yet inside a window, yields false.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) return false
    val window = SwingUtilities.getWindowAncestor(component) ?: return false
    if (isWindowOrItsAncestorModal(window)) {
      return true
    }

    // a window marked as hosting the backend settings also counts
    var rootPane: JRootPane? = null
    if (window is RootPaneContainer) {
      rootPane = window.rootPane
    }
    // The as? cast combined with == true makes a missing or non-Boolean property count as false.
    return rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) as? Boolean == true
  }

  /**
   * The click lands at the center of bounds, or at (0, 0) when bounds is null. The event id comes
   * from invoking a method resolved through MethodLookup without a receiver. An
   * InvocationTargetException is unwrapped, so callers see the exception that method threw.
   */
  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    val clickPoint = bounds?.getCenter() ?: Point()

    val arguments = MethodLookup.invocationArguments()
    val methodHandle = MethodLookup.resolveMethod(
      274242581256084023L,
      129316416389639L
    )
    val syntheticEventID = try {
      methodHandle.invoke(null, *arguments) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }

    val me = ClickListener.SyntheticClickEvent(
      this,
      syntheticEventID,
      InputEvent.BUTTON1_DOWN_MASK,
      clickPoint.x,
      clickPoint.y,
      clickCount,
      false,
      MouseEvent.BUTTON1
    )
    IdeEventQueue.getInstance().dispatchEvent(me)
  }

  /**
   * Walks the owner chain recursively and returns true if this window or any owner is a modal
   * Dialog. For example, a non-modal frame owned by a modal dialog returns true; the walk ends at
   * a null owner.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) {
      return true
    }
    return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
  }

  /**
   * These masks are XORed with the blob key for each character and repeat every 7 characters of a
   * segment.
   */
  private val segmentMasks = intArrayOf(104, 82, 35, 123, 37, 76, 114)

  /**
   * This table has 256 entries and is indexed by the low byte of an entry's first character; the
   * value it gives is subtracted from both decoding keys.
   */
  private val keySubstitution = intArrayOf(
    36, 222, 243, 254, 230, 62, 27, 137, 194, 100,
    77, 3, 58, 232, 250, 133, 148, 61, 123, 116,
    226, 240, 178, 69, 150, 143, 75, 166, 49, 199,
    25, 241, 225, 104, 102, 211, 39, 40, 51, 67,
    41, 203, 101, 17, 54, 114, 109, 227, 50, 13,
    179, 233, 144, 207, 24, 186, 217, 208, 8, 246,
    202, 135, 204, 83, 188, 37, 151, 28, 16, 141,
    107, 44, 215, 245, 34, 195, 242, 70, 152, 127,
    115, 15, 183, 84, 60, 193, 112, 38, 29, 121,
    53, 219, 145, 180, 138, 18, 74, 182, 238, 23,
    72, 7, 96, 48, 132, 251, 110, 88, 128, 46,
    108, 122, 105, 0, 126, 236, 239, 210, 248, 5,
    169, 190, 221, 228, 155, 68, 119, 45, 181, 20,
    92, 255, 168, 154, 224, 6, 165, 98, 118, 146,
    129, 134, 95, 223, 93, 231, 30, 205, 124, 94,
    35, 76, 253, 86, 191, 158, 213, 63, 57, 117,
    192, 80, 139, 125, 244, 32, 19, 113, 87, 66,
    26, 79, 220, 212, 237, 65, 4, 164, 214, 200,
    161, 209, 71, 22, 91, 130, 1, 140, 198, 176,
    12, 78, 47, 153, 64, 171, 201, 184, 99, 197,
    189, 170, 73, 162, 82, 229, 173, 149, 167, 111,
    247, 157, 185, 136, 216, 120, 90, 31, 187, 55,
    252, 9, 56, 81, 103, 163, 235, 33, 218, 21,
    142, 175, 43, 14, 206, 196, 159, 52, 59, 106,
    249, 160, 11, 147, 42, 174, 10, 156, 131, 177,
    97, 234, 2, 85, 89, 172
  )

  /**
   * Property initializers run in declaration order, so this must stay below segmentMasks, which
   * decodeStringTable reads.
   */
  private val encodedStrings: Array<String?> = decodeStringTable()

  /**
   * This cache runs parallel to encodedStrings and is filled one slot at a time by decodeString.
   */
  private val decodedStrings = arrayOfNulls<String>(19)

  // Splits the blobs into their length-prefixed segments; the first segment's length is given separately
  private fun decodeStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(19)
    var count = 0
    // Each blob holds segments, and each segment after the first is preceded by one character that
    // gives its length. Starting position at -1 and incrementing it at the top of the loop skips
    // that length character. count is shared across both blobs, so the second blob's entries
    // follow the first blob's.
    for ((blob, firstLength, blobKey) in listOf(Triple("", 6, 14), Triple("", 19, 12))) {
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // i restarts at zero for every segment, so the mask cycle starts over at each entry.
          chars[i] = (chars[i].code xor (blobKey xor segmentMasks[i % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) break
        length = blob[position].code
      }
    }
    return table
  }

  // Decodes one entry of the string table, caching the result
  private fun decodeString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits are kept, and the result must fall within 0..18. For example, id 0x1427
    // with key 0 gives index 0.
    val index = (id xor key xor 0x1427) and 0xffff
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = keySubstitution[chars[0].code and 0xff]
      val mixed = seed xor key
      // Each key is one byte of seed xor key minus the shift, wrapped into 0..255. For example, a
      // low byte of 0x10 with a shift of 0x20 gives -16, which becomes 240.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys. After each character its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, so every output depends on
      // all earlier characters of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Once cached, later calls with the same index return this string whatever seed and key they
      // pass.
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }
}
