/*
 * Builds the dialog that asks the user how to answer an SSH authentication request from a local
 * process, showing its pid and executable, a choice between the local agent and a specified key
 * file, an access-type combo box, and a link that shows or hides the process tree or full command
 * line. The Kotlin UI DSL binds each input to AuthDialogState, but values reach the state only
 * when applyChangesToState runs DialogPanel.apply. A shared AtomicProperty drives both the link
 * text and the visibility of the command-line area. Every visible string is a bundle message whose
 * key comes from decryptString, which decodes entries of the companion's string table and caches
 * them.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.application.EDT
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities

/**
 * The caller's coroutine scope runs the background lookup of the autodetected key path, and the
 * state object is both the source of initial values and the target of applyChangesToState.
 */
class SshAuthRequestDialog(
    private val coroutineScope: CoroutineScope,
    private val authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo
) : DialogBuilder() {

  /**
   * Starts false so the command-line area is hidden; it is flipped by the link, and two listeners
   * react to it: the link text and the scroll pane's visibility.
   */
  private val commandLineVisible: AtomicProperty<Boolean> = AtomicProperty(false)
  /**
   * The inner DSL panel that owns the bindings, kept separately from the wrapper set as the center
   * panel so that apply can be called on it later.
   */
  private val dialogPanel: DialogPanel

  init {
    // The pair holds the wrapper first, which becomes the dialog content, and the DSL panel
    // second, which holds the bindings.
    val (authRequestPanel, dialogPanel) = createAuthRequestPanel(
      authDialogState, requesterProcess
    )
    this.dialogPanel = dialogPanel
    setCenterPanel(authRequestPanel)

    // Button texts and the title are bundle messages looked up by keys that decryptString
    // produces.
    addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(883280730 - 1768, 883280730 - 10396, 54637162245427L)))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(883280730 - 1765, 883280730 - 17821, 54637162245427L)))
    setTitle(PlatformFrontendSplitBundle.message(decryptString(883280730 - 1766, -883280730 - -13543, 54637162245427L)))
  }

  /**
   * Copies the current key path text, forwarding type and access type from the UI into
   * authDialogState; until this runs the state keeps its previous values.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo
  ): Pair<JPanel, DialogPanel> {
    val authRequestPanel = panel {
      row {
        label(PlatformFrontendSplitBundle.message(decryptString(1254864180 - (-11043).toChar().code, 1254733110 + (-11674).toChar().code, 64228195731736L)))
      }

      // A spacing configuration with zero vertical component gap keeps the pid and executable rows
      // tightly stacked under the heading.
      panel {
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(1236645450 + 21581, 1236645450 + 29428, 109286679536602L))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(863751300 - (-4655).toChar().code, 863751300 - (-6391).toChar().code, 93549546354657L))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }

      // The selected radio button maps to a ForwardingType value through the bind call after the
      // group.
      val buttonsGroup = buttonsGroup("") {
        row {
          radioButton(PlatformFrontendSplitBundle.message(decryptString(1528014060 + 24300, 1528014060 + (-29674).toChar().code, 133660910316175L)), ForwardingType.LocalAgent).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decryptString(1489741620 - 13425, 1489741620 - 17464, 118289184005013L))
          }
        }
        row {
          // The row's radio cell is kept so the text field below can select it and can check
          // whether it is selected.
          val radioRow = radioButton(PlatformFrontendSplitBundle.message(decryptString(682743630 + (-27765).toChar().code, -682743630 - 12049, 101267421660032L)), ForwardingType.SpecifiedKey)
            .gap(RightGap.SMALL)
          // Typing in the path field selects the SpecifiedKey radio button, and validation runs
          // only while that button is selected; otherwise it returns null, so a leftover bad path
          // does not block the local-agent choice.
          val cell = textFieldWithBrowseButton(PlatformFrontendSplitBundle.message(decryptString(682743630 + (-27760).toChar().code, 682743630 + (-30541).toChar().code, 101267421660032L)))
            .align(AlignX.FILL)
            .onChanged { radioRow.selected(true) }
            .validationOnApply { textField ->
              if (radioRow.component.isSelected) {
                validateKeyPathInput(textField.text, authDialogState.connectionParams.autodetectedKeyPath)
              } else null
            }
            .bindText(authDialogState.connectionParams::keyTextFieldProperty)

          // The autodetected path is read on the IO dispatcher and, if it is non-null, placed on
          // the EDT as the field's placeholder rather than its text, so an untouched field stays
          // empty and validation falls back to that path.
          coroutineScope.launch(Dispatchers.IO) {
            val autodetectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
            withContext(Dispatchers.EDT) {
              (cell.component.textField as? JBTextField)?.emptyText?.text = autodetectedKeyPath
            }
          }
        }
      }
      buttonsGroup.bind(authDialogState.connectionParams::forwardingType)

      // Lists every ProvideAccessType entry; toNullableProperty adapts the non-null state property
      // to the combo box's nullable binding.
      row(PlatformFrontendSplitBundle.message(decryptString(-661379220 + (-24645).toChar().code, -661379220 + (-15842).toChar().code, 123634267237959L))) {
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::accessTypeProperty.toNullableProperty())
      }.topGap(TopGap.SMALL)

      // Each click inverts commandLineVisible, and the afterChange listener swaps the link text to
      // match the new value.
      row {
        link(getLinkText()) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          commandLineVisible.afterChange {
            text = getLinkText()
          }
        }
      }
    }

    // The wrapper puts the DSL panel and the collapsible scroll pane into a BorderLayout, using
    // constraint strings returned by decryptString.
    val panel = JPanel(BorderLayout()).apply {
      add(authRequestPanel, decryptString(-653252880 - (-29591).toChar().code, 653252880 + (-28008).toChar().code, 23883659867075L))

      // A flat command line is wrapped at word boundaries, while a process tree is shown unwrapped
      // so its layout stays intact, with a horizontal scrollbar only when needed.
      val wrapLines = requesterProcess.processTree == null
      val commandLine = requesterProcess.processTree ?: requesterProcess.fullCommandLine
      val component = JTextArea(commandLine).apply {
        lineWrap = wrapLines
        wrapStyleWord = wrapLines
        rows = 5
        isEditable = false
      }
      // The listener ignores changes until the pane sits in a showing window; after that it
      // toggles the pane, revalidates, and resets the window height to its preferred height at the
      // same width, so the window grows or shrinks with the text area.
      val expandableComponent = ScrollPaneFactory.createScrollPane(component, true).apply {
        isVisible = commandLineVisible.get()

        commandLineVisible.afterChange { visible ->
          val parentWindow = SwingUtilities.windowForComponent(this) ?: return@afterChange
          if (!parentWindow.isShowing) return@afterChange

          this.isVisible = visible
          this.revalidate()
          parentWindow.revalidate()
          val newHeight = parentWindow.preferredSize.height
          parentWindow.setSize(parentWindow.width, newHeight)
        }
      }
      expandableComponent.horizontalScrollBarPolicy = if (wrapLines) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
      expandableComponent.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED

      add(expandableComponent, decryptString(-653252880 - (-29593).toChar().code, 653252880 + 30672, 23883659867075L))

      // Fixes the minimum width at 450 pixels and passes -1 as the height.
      minimumSize = Dimension(450, -1)
    }

    // Returns the wrapper first and the binding-bearing DSL panel second, matching the
    // destructuring in init.
    return panel to authRequestPanel
  }

  /**
   * An empty field falls back to the autodetected path: with the field empty and an existing
   * autodetected file, pathToCheck differs from the input and exists, so null is returned. With
   * input "/k", pathToCheck equals the input, so the result depends only on whether "/k" exists:
   * an error if missing, null if present.
   */
  private fun validateKeyPathInput(
    textFieldInput: String,
    autoDetectedKeyPath: String?
  ): ValidationInfo? {
    val pathToCheck = if (textFieldInput.isNotEmpty()) textFieldInput else autoDetectedKeyPath ?: textFieldInput
    if (pathToCheck == textFieldInput || !Files.exists(Path.of(pathToCheck))) {
      if (!Files.exists(Path.of(textFieldInput))) {
        return ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(1231926930 - (-25324).toChar().code, 1231926930 - 31036, 33909998710839L)))
      }
    }
    return null
  }

  /**
   * Chooses between two bundle messages according to whether the command line is currently
   * visible.
   */
  private fun getLinkText(): String {
    val commandLineVisible = this.commandLineVisible.get()
    return when (commandLineVisible) {
      true -> PlatformFrontendSplitBundle.message(decryptString(-1679793120 - (-18945).toChar().code, 1679793120 + 30668, 87237695883133L))
      false -> PlatformFrontendSplitBundle.message(decryptString(-1679793120 - (-18944).toChar().code, 1679793120 + (-20336).toChar().code, 87237695883133L))
    }
  }

  companion object {
    // Per-position masks used when unpacking the packed string table
    private val UNPACK_MASKS = intArrayOf(65, 113, 43, 22, 26, 61, 43)

    // Key shift looked up by the first character of an encoded string
    private val KEY_SHIFTS = intArrayOf(
      23, 145, 238, 66, 123, 144, 119, 30, 232, 168, 11, 253, 2, 79, 188, 171,
      98, 133, 149, 157, 55, 122, 40, 156, 12, 85, 248, 246, 252, 82, 225, 48,
      129, 92, 128, 19, 76, 106, 217, 245, 80, 83, 199, 14, 164, 113, 4, 176,
      181, 91, 249, 34, 131, 6, 58, 209, 101, 223, 50, 17, 230, 182, 239, 107,
      215, 198, 236, 167, 28, 216, 93, 177, 163, 56, 173, 213, 121, 244, 94, 200,
      170, 108, 45, 52, 137, 13, 240, 207, 77, 224, 205, 151, 159, 61, 218, 190,
      175, 150, 120, 62, 194, 247, 31, 243, 95, 33, 5, 99, 197, 178, 88, 210,
      201, 70, 228, 158, 26, 110, 22, 29, 97, 136, 64, 153, 254, 227, 231, 84,
      89, 37, 202, 160, 155, 115, 184, 166, 140, 49, 237, 35, 124, 0, 90, 16,
      141, 162, 206, 125, 60, 221, 138, 86, 20, 7, 241, 214, 116, 174, 104, 134,
      25, 146, 139, 229, 204, 211, 1, 69, 185, 161, 42, 73, 38, 143, 36, 9,
      235, 203, 112, 15, 74, 147, 222, 132, 18, 75, 67, 130, 102, 117, 100, 219,
      39, 47, 220, 196, 180, 96, 114, 251, 51, 54, 24, 105, 142, 111, 187, 68,
      127, 78, 44, 186, 32, 154, 53, 179, 126, 135, 41, 152, 212, 103, 71, 59,
      250, 10, 191, 208, 8, 63, 192, 233, 226, 193, 172, 148, 81, 195, 169, 189,
      255, 183, 27, 3, 242, 21, 65, 46, 109, 118, 72, 43, 234, 87, 57, 165
    )

    /**
     * Both tables have 35 slots; encodedStrings is filled once by unpackStrings, and
     * decodedStrings caches each decoded value by the same index.
     */
    private val encodedStrings = arrayOfNulls<String>(35)
    private val decodedStrings = arrayOfNulls<String>(35)

    init {
      // The second segment starts at the index returned by the first, so the two segments fill
      // consecutive slots of the table.
      val count = unpackStrings("", 14, 120, 0)
      unpackStrings("", 11, 58, count)
    }

    // Splits a packed segment of length-prefixed entries into the encoded string table
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, startIndex: Int): Int {
      // Each entry is `length` characters XORed with mask xor UNPACK_MASKS[position % 7]. The
      // character right after an entry gives the next entry's length, and the returned value is
      // the next free index.
      var index = startIndex
      var length = firstLength
      var offset = -1
      while (packed.isNotEmpty()) {
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          chars[position] = (chars[position].code xor (mask xor UNPACK_MASKS[position % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) {
          return index
        }
        length = packed[offset].code
      }
      return index
    }

    // Decodes an entry of the encoded string table and caches the result
    private fun decryptString(id: Int, key: Int, seed: Long): String {
      val seedValue = seed.toInt()
      // The slot index is id xor the low 32 bits of seed xor 0x6942, cut to 16 bits, and must fall
      // within the 35 table slots; a cached value for that slot is returned before any decoding.
      val index = (id xor seedValue xor 0x6942) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = (encodedStrings[index] ?: return "").toCharArray()
      // The shift comes from KEY_SHIFTS, indexed by the low byte of the entry's first character.
      // The even and odd keys are the low and second bytes of key xor seed minus that shift,
      // wrapped into 0..255: a byte of 10 with shift 30 gives -20, which becomes 236.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixedKey = key xor seedValue
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each character is decoded, its key
      // is rotated right by 3 within a byte and XORed with the decoded character, so every
      // character depends on the earlier ones of the same parity: a key of 1 rotates to 32.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        } else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // The decoded string is interned and cached, so each slot is decoded at most once.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
