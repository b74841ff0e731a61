/*
 * Decides which Swing components shown through Lux are bound as backend controls, and binds them.
 * The platform first calls accept to test a component. If it is accepted, bind converts it to a
 * backend model, suppresses the local editor painting for the binding's lifetime, and returns that
 * model with the component that hosts it. The companion object holds the logger and the message
 * strings, which are decoded on first use and cached.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  /**
   * Checks run in order and the first match wins. Every accepted component also skips its subtree,
   * so its children are never offered on their own. Console views and editors pass only when they
   * are allowed in Lux. JCEF browser panels always pass.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior {
    if (RemoteTransferUIManager.isWellBeControlizable(component)) return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is ConsoleViewImpl && shouldAcceptComponent(component)) return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is EditorComponentImpl && shouldAcceptEditor(component, adapter)) return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    if (component is JBCefBrowser.MyPanel) return LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    return LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  /**
   * An allowed editor is still refused if it is a diff editor, sits in a settings host window, is
   * in a window with a modal dialog in its owner chain, or has a JScrollPane anywhere on its
   * parent chain.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, luxComponentAdapter: LuxComponentAdapter): Boolean {
    if (!RemoteTransferUIManager.isBeControlizationForbiddenInLux(component.editor)) {
      if (component.editor.editorKind == EditorKind.DIFF) return false

      val ancestor = luxComponentAdapter.window as? RootPaneContainer
      // Compared with == true, so a missing root pane or a missing client property counts as not a
      // settings host.
      val isSettingsHostWindow =
        ancestor?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
      if (isSettingsHostWindow) return false
      if (isWindowOrItsAncestorModal(luxComponentAdapter.window)) return false
      return !isInsideScrollPane(component.editor.component)
    }
    return false
  }

  /**
   * Recurses through Window.owner until it finds a modal Dialog or reaches a window with no owner,
   * which yields false.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) return true
    val searchRoot = window.owner

    return searchRoot?.let { ancestor -> isWindowOrItsAncestorModal(ancestor) } ?: false
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  /**
   * Binding needs a session. Without one, it logs an error naming the adapter and returns null, so
   * nothing is bound.
   */
  override fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.BindingInfo? {
    val session = adapter.session
    if (session != null) {
      val options = TrackOptions(session, conversionContext = BeConversionContext.LUX)
      val rdControl = component.toBeModel(options, lifetime)
      // Runs after the model is built, so local painting is only switched off once a model exists
      // to replace it.
      suppressPainting(component, lifetime)

      val hostComponent = getHostComponent(component)
      return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(rdControl), hostComponent)
    }
    logger.error(decryptString(-1273910398, 1273902134, 123112216493963L.toInt()) + adapter)
    return null
  }

  /**
   * For an editor, the host is the editor's scroll pane rather than its inner component, so the
   * binding covers the whole scrolled area. Every other accepted component hosts itself.
   */
  private fun getHostComponent(component: JComponent): JComponent {
    if (component !is EditorComponentImpl) return component

    return component.editor.scrollPane
  }

  /**
   * The LanguageConsoleImpl branch comes before the ConsoleViewImpl branch. A component matching
   * both therefore gets both of its editors suppressed, the output editor and the input editor. An
   * unexpected type only logs a warning, while a JCEF panel is silently left painting.
   */
  private fun suppressPainting(c: JComponent, lifetime: Lifetime) {
    if (c is EditorComponentImpl) {
      suppressEditorPainting(c.editor, lifetime)
    }
    else if (c is LanguageConsoleImpl) {
      suppressEditorPainting(c.editor as EditorImpl, lifetime)
      suppressEditorPainting(c.consoleEditor as EditorImpl, lifetime)
    }
    else if (c is ConsoleViewImpl) {
      suppressEditorPainting(c.editor as EditorImpl, lifetime)
    }
    else if (c !is JBCefBrowser.MyPanel) {
      logger.warn(decryptString(899295473, -899294603, 63285443820788L.toInt()) + c)
    }
  }

  /**
   * bracketIfAlive turns suppression on only if the lifetime is still alive, and turns it back off
   * when the lifetime ends, so the editor resumes painting after unbinding.
   */
  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    lifetime.bracketIfAlive({
                              editor.suppressPainting(true)
                            }, {
                              editor.suppressPainting(false)
                            })
  }

  companion object {
    // Offsets for the per-string keys, selected by the first character of an encoded string
    private val STRING_KEY_OFFSETS = intArrayOf(
      15, 201, 150, 153, 55, 219, 196, 23, 223, 141,
      102, 75, 88, 99, 198, 18, 54, 173, 63, 211,
      109, 2, 221, 90, 154, 140, 83, 171, 157, 128,
      64, 112, 21, 58, 181, 52, 53, 242, 152, 50,
      25, 217, 110, 175, 8, 81, 29, 226, 116, 127,
      16, 222, 136, 69, 32, 70, 191, 68, 212, 179,
      108, 145, 96, 13, 199, 195, 80, 172, 89, 37,
      49, 82, 243, 124, 22, 250, 20, 166, 45, 146,
      204, 104, 168, 208, 43, 93, 33, 155, 39, 239,
      148, 229, 248, 254, 30, 194, 137, 57, 66, 76,
      255, 9, 87, 165, 122, 167, 84, 189, 238, 209,
      44, 41, 94, 215, 86, 240, 31, 71, 5, 1,
      92, 60, 46, 170, 237, 111, 160, 48, 205, 192,
      79, 7, 176, 119, 51, 143, 218, 132, 100, 188,
      182, 59, 14, 95, 26, 62, 163, 244, 213, 85,
      169, 247, 135, 73, 249, 106, 197, 224, 6, 130,
      233, 178, 200, 158, 121, 40, 74, 193, 34, 24,
      129, 203, 234, 186, 38, 101, 97, 210, 231, 117,
      138, 151, 185, 105, 98, 125, 131, 10, 149, 227,
      207, 115, 103, 161, 241, 216, 65, 225, 228, 180,
      187, 177, 28, 123, 61, 190, 174, 118, 164, 245,
      133, 144, 35, 126, 19, 12, 183, 147, 47, 0,
      56, 156, 113, 214, 27, 246, 42, 230, 107, 3,
      232, 67, 139, 4, 162, 72, 36, 142, 253, 78,
      17, 184, 236, 220, 11, 252, 114, 202, 120, 235,
      251, 159, 91, 77, 206, 134
    )

    /**
     * Built eagerly when the companion initializes, and read only by index in decryptString.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Holds one slot per table entry, so each string is decoded at most once and then served from
     * here.
     */
    private val decryptedStrings = arrayOfNulls<String>(15)
    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    // Unpacks the length-prefixed chunks of both packed blocks into the encoded string table
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(15)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 14
      var position = -1
      var key = 122
      var secondBlock = false
      while (data.isNotEmpty()) {
        position++
        val chunk = data.substring(position, position + chunkLength)
        table[count++] = decodeChunk(chunk, key)
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondBlock) break
        data = ""
        dataLength = data.length
        chunkLength = 2
        position = -1
        key = 72
        secondBlock = true
      }
      return table
    }

    /**
     * Each character is XORed with the chunk key combined with a mask that repeats every seven
     * positions. Position 7 reuses the mask of position 0.
     */
    private fun decodeChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      // The first character is decoded before the length is checked
      do {
        val mask = when (index % 7) {
          0 -> 63
          1 -> 117
          2 -> 94
          3 -> 37
          4 -> 73
          5 -> 3
          else -> 116
        }
        chars[index] = (chars[index].code xor (key xor mask)).toChar()
        index++
      }
      while (index < chars.size)
      // The result is interned, so equal decoded strings share one instance.
      return String(chars).intern()
    }

    // Decodes one entry of the string table on first use and caches it
    private fun decryptString(selector: Int, seed: Int, salt: Int): String {
      // The three arguments are XORed with a constant and kept to the low 16 bits. The result must
      // be below 15 to index the tables.
      val index = (selector xor salt xor 0xffffd40e.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        // A null table entry returns at once without filling the cache.
        val chars = (encryptedStrings[index] ?: return "").toCharArray()
        // The first encoded character's low byte selects the offset taken away from both starting
        // keys.
        val offset = STRING_KEY_OFFSETS[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Wraps into 0..255. For example, a low byte of 10 with offset 15 gives -5, which becomes
        // 251.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd key starts from bits 8 to 15 of the mixed seed, with the same offset and
        // wraparound.
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by three and XORs in the just-decoded character. For
            // example, key 0x01 rotates to 0x20. Each key therefore depends on every earlier
            // character at positions of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            // The odd positions advance their own key the same way, independent of the even ones.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded string is stored in the cache, so later calls with the same index skip
        // decoding.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
