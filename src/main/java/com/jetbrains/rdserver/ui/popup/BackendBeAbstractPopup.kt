/*
 * Shows a popup on the backend either through the ordinary AbstractPopup Swing path or, for client
 * sessions, through a BeAbstractPopup protocol model built from the shared BePopupSettings. When a
 * reflection handler is supplied, most overrides simply defer to AbstractPopup; otherwise they
 * write into the settings or the content provider. Each show entry point first records where the
 * popup should appear with trySetContext, where the first context set wins. It then funnels into
 * show(Component?), which builds the model, registers it under popupId in the session's
 * activePopups and ties the model's removal to cancelling and to the final runnable. dispose
 * reports CLOSE, cancels and removes that registration, and the local isShown, isVisible and
 * isDisposed flags mirror this lifecycle.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder
import com.intellij.openapi.ui.popup.StackingPopupDispatcher
import com.intellij.openapi.wm.WindowManager
import com.intellij.ui.CaptionPanel
import com.intellij.ui.ComponentUtil
import com.intellij.ui.TitlePanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.AbstractPopup
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeCustom
import com.jetbrains.ide.model.uiautomation.DialogResult
import com.jetbrains.ide.model.uiautomation.UIElementId
import com.jetbrains.rd.ide.model.BeAbstractPopup
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionActiveWindowContext
import com.jetbrains.rd.ide.model.BePopupPositionComponentContext
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionDataContextContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionFocusContext
import com.jetbrains.rd.ide.model.BePopupPositionScreenPointContext
import com.jetbrains.rd.ide.model.BePopupRelativePoint
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.protocol.PermittedModalityProtocolEntities
import com.jetbrains.rd.ui.bedsl.dsl.getText
import com.jetbrains.rd.ui.bedsl.dsl.util.BeControlSizes
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.lux.util.isUnderDirectTransfer
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.feelLuckUi.BeControlsFeelLuckyUiMarker
import com.jetbrains.rdserver.ui.popup.settings.BeLuxPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Window
import java.awt.event.InputEvent
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JWindow
import javax.swing.SwingUtilities

/**
 * The settings object is shared with popupContentProvider, which can adjust it in init, and with
 * the model built in show. A non-null reflectionHandler switches most overrides to AbstractPopup's
 * own behaviour.
 */
open class BackendBeAbstractPopup(
  val settings: BePopupSettings,
  var popupContentProvider: BePopupContentProvider,
  private val reflectionHandler: BackendBePopupReflectionHandler? = null
) : AbstractPopup() {
  /**
   * Set at the end of show and cleared in dispose; no other member shown here reads it.
   */
  private var isShown = false
  /**
   * Set together with isShown; isVisible() also needs a bound model before it reports true.
   */
  private var isVisible = false
  /**
   * Local dispose guard, so a second dispose call returns at once.
   */
  private var isDisposed = false
  /**
   * Null until show builds it, and reset to null when the client removes the popup from
   * activePopups. Callers that use !! on it rely on show having just assigned it.
   */
  private var popupModel: BeAbstractPopup? = null
  /**
   * Taken from the shared counter, so the first instance gets 1 and each later one a higher
   * number. It keys activePopups and is the fallback id for getPopupWindow.
   */
  private val popupId = idCounter.incrementAndGet()

  init {
    // Runs before any override can be called, so the provider's changes to the settings come
    // before any setter below writes to them.
    popupContentProvider.modifySettings(settings)
  }

  /**
   * Fixed at construction, because reflectionHandler is a val.
   */
  private fun isOriginalWithReflection(): Boolean {
    return reflectionHandler != null
  }

  companion object {
    /**
     * Written once by the companion init and then only read.
     */
    private val encodedStrings: Array<String?>
    /**
     * Lazily filled cache with the same 38 slots as encodedStrings, written by decodeString.
     */
    private val decodedStrings: Array<String?>
    /**
     * Shared by all instances; incrementAndGet keeps ids distinct across threads.
     */
    private val idCounter: AtomicInteger

    // Builds the encoded string table from two length-prefixed blocks
    init {
      val strings = arrayOfNulls<String>(38)
      var count = 0
      var data = ""
      var dataLength = data.length
      var segmentLength = 8
      var offset = -1
      var key = 62
      var inSecondBlock = false
      while (data.isNotEmpty()) {
        offset++
        val chars = data.substring(offset, offset + segmentLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 92
            1 -> 59
            2 -> 93
            3 -> 115
            4 -> 35
            5 -> 118
            else -> 92
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += segmentLength
        if (offset < dataLength) {
          segmentLength = data[offset].code
          continue
        }
        if (inSecondBlock) {
          break
        }
        data = ""
        dataLength = data.length
        segmentLength = 12
        offset = -1
        key = 118
        inSecondBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(38)
      idCounter = AtomicInteger()
    }

    /**
     * Looks up whatever this session's ConverterStorage holds under the given data id. It returns
     * null when nothing is stored there or the stored component is not a Window.
     */
    fun getPopupWindow(popupId: Int, session: ClientAppSession): Window? {
      val component = ConverterStorage.getInstance(session).tryGetComponentByDataId(popupId)
      return component as? Window
    }

    // Resolves and caches an entry of the encoded string table
    private fun decodeString(slotBits: Int, maskBits: Int, keyBits: Int): String {
      // The slot is the XOR of slotBits, keyBits and a fixed constant, masked to 16 bits. Callers
      // must pass values that give a slot below 38, or the array access throws.
      val slot = (slotBits xor keyBits xor 0x7efe) and 0xffff
      // Each slot is worked out at most once, and later calls return the cached interned string.
      if (decodedStrings[slot] == null) {
        val chars = (encodedStrings[slot] ?: return "").toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 209
          1 -> 129
          2 -> 217
          3 -> 181
          4 -> 238
          5 -> 177
          6 -> 188
          7 -> 26
          8 -> 1
          9 -> 121
          10 -> 141
          11 -> 5
          12 -> 139
          13 -> 208
          14 -> 157
          15 -> 142
          16 -> 107
          17 -> 164
          18 -> 219
          19 -> 158
          20 -> 120
          21 -> 71
          22 -> 192
          23 -> 222
          24 -> 21
          25 -> 245
          26 -> 138
          27 -> 237
          28 -> 231
          29 -> 13
          30 -> 102
          31 -> 54
          32 -> 160
          33 -> 8
          34 -> 72
          35 -> 253
          36 -> 136
          37 -> 20
          38 -> 148
          39 -> 234
          40 -> 66
          41 -> 183
          42 -> 240
          43 -> 74
          44 -> 42
          45 -> 92
          46 -> 85
          47 -> 203
          48 -> 11
          49 -> 122
          50 -> 221
          51 -> 132
          52 -> 93
          53 -> 103
          54 -> 9
          55 -> 48
          56 -> 31
          57 -> 56
          58 -> 112
          59 -> 175
          60 -> 49
          61 -> 84
          62 -> 86
          63 -> 10
          64 -> 178
          65 -> 119
          66 -> 149
          67 -> 172
          68 -> 194
          69 -> 27
          70 -> 89
          71 -> 168
          72 -> 44
          73 -> 37
          74 -> 43
          75 -> 14
          76 -> 199
          77 -> 16
          78 -> 7
          79 -> 201
          80 -> 52
          81 -> 146
          82 -> 134
          83 -> 220
          84 -> 235
          85 -> 230
          86 -> 145
          87 -> 87
          88 -> 202
          89 -> 187
          90 -> 114
          91 -> 45
          92 -> 68
          93 -> 232
          94 -> 75
          95 -> 2
          96 -> 189
          97 -> 46
          98 -> 104
          99 -> 161
          100 -> 249
          101 -> 19
          102 -> 133
          103 -> 24
          104 -> 62
          105 -> 241
          106 -> 3
          107 -> 95
          108 -> 163
          109 -> 90
          110 -> 15
          111 -> 60
          112 -> 61
          113 -> 38
          114 -> 23
          115 -> 63
          116 -> 18
          117 -> 207
          118 -> 100
          119 -> 83
          120 -> 229
          121 -> 98
          122 -> 198
          123 -> 191
          124 -> 186
          125 -> 215
          126 -> 33
          127 -> 82
          128 -> 67
          129 -> 204
          130 -> 213
          131 -> 64
          132 -> 59
          133 -> 51
          134 -> 152
          135 -> 137
          136 -> 184
          137 -> 108
          138 -> 80
          139 -> 185
          140 -> 127
          141 -> 57
          142 -> 196
          143 -> 41
          144 -> 144
          145 -> 118
          146 -> 6
          147 -> 29
          148 -> 47
          149 -> 226
          150 -> 214
          151 -> 248
          152 -> 99
          153 -> 17
          154 -> 105
          155 -> 55
          156 -> 58
          157 -> 115
          158 -> 116
          159 -> 126
          160 -> 81
          161 -> 254
          162 -> 36
          163 -> 205
          164 -> 117
          165 -> 97
          166 -> 25
          167 -> 111
          168 -> 131
          169 -> 0
          170 -> 227
          171 -> 39
          172 -> 151
          173 -> 170
          174 -> 110
          175 -> 96
          176 -> 166
          177 -> 65
          178 -> 106
          179 -> 123
          180 -> 190
          181 -> 88
          182 -> 32
          183 -> 101
          184 -> 156
          185 -> 128
          186 -> 171
          187 -> 165
          188 -> 130
          189 -> 53
          190 -> 174
          191 -> 243
          192 -> 179
          193 -> 242
          194 -> 143
          195 -> 167
          196 -> 212
          197 -> 236
          198 -> 113
          199 -> 182
          200 -> 251
          201 -> 247
          202 -> 109
          203 -> 35
          204 -> 250
          205 -> 73
          206 -> 210
          207 -> 239
          208 -> 155
          209 -> 224
          210 -> 79
          211 -> 173
          212 -> 180
          213 -> 255
          214 -> 70
          215 -> 211
          216 -> 40
          217 -> 153
          218 -> 78
          219 -> 162
          220 -> 233
          221 -> 135
          222 -> 28
          223 -> 225
          224 -> 218
          225 -> 125
          226 -> 193
          227 -> 200
          228 -> 216
          229 -> 22
          230 -> 34
          231 -> 69
          232 -> 4
          233 -> 77
          234 -> 124
          235 -> 176
          236 -> 246
          237 -> 91
          238 -> 94
          239 -> 206
          240 -> 197
          241 -> 147
          242 -> 195
          243 -> 159
          244 -> 154
          245 -> 228
          246 -> 140
          247 -> 30
          248 -> 50
          249 -> 12
          250 -> 252
          251 -> 150
          252 -> 244
          253 -> 169
          254 -> 223
          else -> 76
        }
        // The seeds for even and odd positions come from the low and high bytes of maskBits xor
        // keyBits, minus shift, wrapped into 0..255.
        val mask = maskBits xor keyBits
        var even = (mask and 0xff) - shift
        if (even < 0) {
          even += 256
        }
        var odd = ((mask and 0xffff) ushr 8) - shift
        if (odd < 0) {
          odd += 256
        }
        // After each character, its seed is rotated right by 3 bits within a byte and XORed with
        // the character just produced. Each step depends on the previous one, so characters must
        // be processed in order from index 0.
        for (index in chars.indices) {
          if (index % 2 == 0) {
            chars[index] = (chars[index].code xor even).toChar()
            even = (((even ushr 3) or (even shl 5)) xor chars[index].code) and 0xff
          }
          else {
            chars[index] = (chars[index].code xor odd).toChar()
            odd = (((odd ushr 3) or (odd shl 5)) xor chars[index].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  override fun addListener(listener: JBPopupListener) {
    // Also stored in settings so that show's beforeShown loop and the model see the listener.
    super.addListener(listener)
    settings.popupListeners.add(listener)
  }

  override fun setAdText(s: String, alignment: Int) {
    if (isOriginalWithReflection()) {
      super.setAdText(s, alignment)
      return
    }
    // In model mode only the text reaches the settings, and alignment is ignored.
    settings.setAdText(s)
  }

  /**
   * In model mode this builds a new panel on each call: a TitlePanel with the settings' icons when
   * the title text is non-empty, otherwise an empty CaptionPanel.
   */
  override fun getTitle(): CaptionPanel {
    if (isOriginalWithReflection()) {
      return super.getTitle()
    }
    val title = CaptionPanel()
    val titleText = settings.title?.getText()
    if (!titleText.isNullOrEmpty()) {
      return TitlePanel(settings.titleIcon.regular, settings.titleIcon.inactive).apply {
        setText(titleText)
      }
    }
    return title
  }

  override fun setCaption(title: String) {
    if (isOriginalWithReflection()) {
      super.setCaption(title)
    }
    // The settings title is written in both modes, because there is no return after the super
    // call.
    settings.setTitle(title)
  }

  override fun isModalContext(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isModalContext()
    }
    // Modality comes only from the settings in model mode.
    return settings.isModal
  }

  override fun setFinalRunnable(finalRunnable: Runnable?) {
    if (isOriginalWithReflection()) {
      super.setFinalRunnable(finalRunnable)
      return
    }
    // Kept on the provider; the removal handler in show runs it after cancel.
    popupContentProvider.finalRunnable = finalRunnable
  }

  override fun setRequestFocus(requestFocus: Boolean) {
    if (isOriginalWithReflection()) {
      super.setRequestFocus(requestFocus)
    }
    // As with setCaption, the settings are updated in both modes.
    settings.setRequestFocus(requestFocus)
  }

  override fun setMinimumSize(size: Dimension?) {
    if (isOriginalWithReflection()) {
      super.setMinimumSize(size)
    }
    // Updated in both modes, like setRequestFocus.
    settings.setMinimumSize(size)
  }

  /**
   * In model mode this needs three things: a model (which show has built and removal has not
   * cleared), the local flag set by show, and a model that is still bound to the protocol.
   */
  override fun isVisible(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isVisible()
    }
    val model = popupModel ?: return false
    if (!isVisible) {
      return false
    }
    return model.isBound
  }

  /**
   * The popup counts as persistent only when neither clicking outside nor opening another window
   * cancels it.
   */
  override fun isPersistent(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isPersistent()
    }
    if (settings.cancelOnClickOutside) return false
    if (settings.cancelOnOtherWindowOpen) return false
    return true
  }

  /**
   * Maps width and height one to one, e.g. Dimension(300, 200) gives BeControlSizeCustom(300,
   * 200).
   */
  private fun toBeControlSize(dimension: Dimension): BeControlSize {
    return BeControlSizeCustom(dimension.width, dimension.height)
  }

  override fun showInCenterOf(aComponent: Component) {
    if (isOriginalWithReflection()) {
      super.showInCenterOf(aComponent)
      return
    }
    // If the component has no id in this session's ConverterStorage, it cannot be referenced in
    // the model, so the Swing implementation shows the popup instead.
    val originalId = ConverterStorage.getComponentId(aComponent, settings.session) ?: run {
      super.showInCenterOf(aComponent)
      return
    }
    // Anchors the popup's top-left corner to the centre of the component.
    val beRelativePoint = BePopupRelativePoint(
      UIElementId(originalId.toString()),
      BeComponentAnchor.CENTER,
      BeComponentAnchor.TOP_LEFT
    )
    // This is ignored if a context was already set, because trySetContext keeps the first one.
    trySetContext(BePopupPositionComponentContext(point = beRelativePoint))
    show(aComponent)
  }

  override fun showUnderneathOf(aComponent: Component, useAlignment: Boolean) {
    if (isOriginalWithReflection()) {
      super.showUnderneathOf(aComponent)
      return
    }
    // Same fallback as showInCenterOf when the component is not registered for this session.
    val originalId = ConverterStorage.getComponentId(aComponent, settings.session) ?: run {
      super.showUnderneathOf(aComponent, useAlignment)
      return
    }
    // Anchors the popup's top-left corner to the component's bottom-left corner, which places it
    // directly beneath.
    val beRelativePoint = BePopupRelativePoint(
      UIElementId(originalId.toString()),
      BeComponentAnchor.BOTTOM_LEFT,
      BeComponentAnchor.TOP_LEFT
    )
    trySetContext(BePopupPositionComponentContext(point = beRelativePoint))
    show(aComponent)
  }

  override fun show(point: RelativePoint) {
    if (isOriginalWithReflection()) {
      super.show(point)
      return
    }
    val contentComponent = content
    // Uses the preferred size if one was set explicitly, otherwise the content's current size.
    val size = if (contentComponent.isPreferredSizeSet) content.preferredSize else contentComponent.size
    // If the provider cannot turn the point into a context, nothing is set, and any earlier
    // context or none is used.
    BeBackendContextProvider.getPointContext(settings.session, point, size)?.let {
      trySetContext(it)
    }
    val component = point.component
    show(component)
  }

  override fun showInBestPositionFor(dataContext: DataContext) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(dataContext)
      return
    }
    val component = dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)
    // For a context component under direct transfer, other than the popup's own content, the Swing
    // best location is computed here and routed through show(RelativePoint).
    if (component != null && component != content && component.isUnderDirectTransfer()) {
      val relativePoint = JBPopupFactory.getInstance().guessBestPopupLocation(dataContext)
      show(relativePoint)
      return
    }
    // Otherwise the client resolves the position from the data context, and the owner passed on
    // may be null.
    trySetContext(BePopupPositionDataContextContext())
    show(component)
  }

  override fun showInBestPositionFor(editor: Editor) {
    if (isOriginalWithReflection()) {
      super.showInBestPositionFor(editor)
      return
    }
    // Without a text-control id the popup is silently not shown.
    val editorId = editor.getTextControlId() ?: return
    val bestPosition = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)
    // With no anchor position stored on the editor, the popup is positioned relative to the whole
    // editor control.
    if (bestPosition == null) {
      trySetContext(BePopupPositionEditorContext(controlId = editorId))
    }
    else {
      // The stored visual position is converted to a logical line, column and leansForward flag,
      // so the client can anchor to the text.
      val loggedPosition = editor.visualToLogicalPosition(bestPosition)
      trySetContext(BePopupPositionEditorAnchorContext(
        anchor = BeEditorAnchor(loggedPosition.line, loggedPosition.column, loggedPosition.leansForward),
        controlId = editorId,
      ))
    }
    show(editor.contentComponent)
  }

  override fun showInScreenCoordinates(owner: Component, point: Point) {
    if (isOriginalWithReflection()) {
      super.showInScreenCoordinates(owner, point)
      return
    }
    // The screen coordinates are passed on unchanged.
    trySetContext(BePopupPositionScreenPointContext(point.x, point.y))
    show(owner)
  }

  override fun showInFocusCenter() {
    if (isOriginalWithReflection()) {
      super.showInFocusCenter()
      return
    }
    trySetContext(BePopupPositionFocusContext())
    // The focused component may be null; show(Component?) accepts that.
    show(WindowManager.getInstance().getFocusedComponent(project))
  }

  override fun showImpl(showOptions: PopupShowOptionsBuilder) {
    if (isOriginalWithReflection()) {
      super.showImpl(showOptions)
    }
    // This local settings shadows the field, hence the explicit this.settings.session on the next
    // line.
    val settings = showOptions.build()
    val uiId = ConverterStorage.getComponentId(settings.owner, this.settings.session)
    val ownerAnchor = settings.ownerAnchor
    // A component-relative anchor needs both a registered owner and an owner anchor; otherwise the
    // options' screen coordinates are used.
    if (uiId != null && ownerAnchor != null) {
      val relativePoint = BePopupRelativePoint(
        component = UIElementId(uiId.toString()),
        componentAnchor = ownerAnchor.toBeComponentAnchor(),
        targetAnchor = settings.popupAnchor.toBeComponentAnchor()
      )
      trySetContext(BePopupPositionComponentContext(point = relativePoint))
    } else {
      trySetContext(BePopupPositionScreenPointContext(settings.screenX, settings.screenY))
    }
    show(settings.owner)
  }

  override fun show(owner: Component) {
    // Routes to the overload that also accepts a missing owner
    show(owner as Component?)
  }

  /**
   * The common end point of every show path in model mode. Order matters here: listeners run
   * first, then the model is built, then it is published to the client, and the loaded and resize
   * events fire only after that registration.
   */
  internal fun show(owner: Component?) {
    val key = 126283928855543L.toInt()
    for (listener in settings.popupListeners) {
      // Null entries in the listener list are skipped.
      listener?.beforeShown(LightweightWindowEvent(this))
    }
    // A nested lifetime that lasts until the removal handler terminates it. It bounds the model,
    // the stored popup window and every subscription made below.
    val lifetimeDef = Lifetime.Eternal.createNested()
    // The owner is recorded in the settings before the model is built.
    settings.owner = owner
    popupModel = settings.getBeModel(lifetimeDef, this, popupContentProvider)
    content.putClientProperty(decodeString(-994559160 - 7726, -994559160 - 12927, key), true)
    // The modality is captured at show time and reused for protocol pumping and for the removal
    // callback.
    val modalityState = ModalityState.current()
    if (!settings.session.isLocal) {
      val session = settings.session
      val uiModel = BackendPopupModelHost.getInstance(session).uiModel
      // Only focusable popups on a controller session get a BackendPopupWindow over the owner's
      // window. It is stored under the model in ConverterStorage so that getPopupWindow can find
      // it again.
      if (settings.focusable && session.isController) {
        val converterInstance = ConverterStorage.getInstance(session)
        val popupWindow = BackendPopupWindow(ComponentUtil.getWindow(owner))
        converterInstance.storeComponent(popupWindow, popupModel!!, lifetimeDef)
        // When the result becomes CLOSE, for example from dispose, that window is disposed. It is
        // looked up by the model's dataId, or by popupId if no dataId is set.
        popupModel!!.result.advise(lifetimeDef) { x ->
          if (x == DialogResult.CLOSE) {
            getPopupWindow(popupModel!!.dataId.valueOrNull ?: popupId, session)?.dispose()
          }
        }
      }
      thisLogger().trace(decodeString(-994559160 - 7721, -994559160 - -17065, key) + popupId +
                         decodeString(-994559160 - 7722, 994559160 + 11871, key) + session.clientId)
      // Lets the model's protocol traffic be processed under the captured modality for as long as
      // the lifetime lasts.
      PermittedModalityProtocolEntities.getInstance().setModalityForPumping(lifetimeDef, popupModel!!, modalityState)
      // Publishing under popupId is what shows the popup on the client. The client removing this
      // key runs the handler below.
      uiModel.activePopups[popupId] = popupModel!!
      uiModel.activePopups.adviseRemoveItem(lifetimeDef, popupId, modalityState) {
        val removedKey = 109030419590027L.toInt()
        thisLogger().trace(decodeString(-1620156270 - 52033, -1620156270 - 41098, removedKey) + popupId +
                           decodeString(-1620156270 - 52034, 1620156270 + 41730, removedKey) + session.clientId)
        setOk(settings.ok)
        // Cleared before cancel() runs, so cancel's popupModel?.result update does nothing for a
        // popup that is already gone.
        popupModel = null
        BackendFeelLuckyUiHelper.getInstance(session).tryExecuteWithUiInteractionMarker(BeControlsFeelLuckyUiMarker()) {
          val cancelKey = 4375321227812L.toInt()
          thisLogger().trace(decodeString(-1250407800 - 32144, 1250407800 + 19718, cancelKey) + session.clientId)
          // Terminating first drops the subscriptions, the modality registration and the stored
          // window before the popup is cancelled and the final runnable runs.
          lifetimeDef.terminate()
          cancel()
          popupContentProvider.finalRunnable?.run()
        }
      }
    }
    if (settings.session.isController) {
      // Only a controller session runs AbstractPopup's pre-show step.
      beforeShow()
    }
    if (isOriginalWithReflection()) {
      // Reflection mode still builds and publishes the model, and the handler receives it here.
      reflectionHandler?.reflectedPopupWasShown(this, popupModel!!)
    }
    // The client is told the popup is loaded and then given the default size; setSize and pack can
    // resize it later.
    popupModel!!.loaded.fire()
    popupModel!!.resize.fire(BeControlSizes.getDefaultSize())

    // Marks the content as showing and gives it the owner as foster parent, so Swing lookups from
    // the content find the owner.
    UIUtil.markAsShowing(content, true)
    UIUtil.setFosterParent(content, owner)
    (SwingUtilities.getWindowAncestor(component) as? JWindow)?.rootPane?.putClientProperty(
      decodeString(-994559160 - 7735, -994559160 - 1942, key), this)
    // Set last, so isVisible() reports false if any earlier step throws.
    isShown = true
    isVisible = true
  }

  override fun canShow(): Boolean {
    if (isOriginalWithReflection()) {
      return super.canShow()
    }
    // In model mode there is no precondition for showing.
    return true
  }

  override fun getContent(): JComponent {
    if (isOriginalWithReflection()) {
      return super.getContent()
    }
    // In model mode the content always comes from the provider.
    return popupContentProvider.initialContent
  }

  override fun showCenteredInCurrentWindow(project: Project) {
    if (isOriginalWithReflection()) {
      super.showCenteredInCurrentWindow(project)
    }
    // The client centres the popup in the project's active window.
    trySetContext(BePopupPositionActiveWindowContext(projectId = project.getRdProjectId()))
    show(AbstractPopup.getCurrentWindow(project))
  }

  /**
   * The first context wins, and nothing here clears it. A context set on the settings beforehand,
   * or by an earlier show of this instance, is kept over later requests.
   */
  private fun trySetContext(popupContext: BePopupPositionContext) {
    if (settings.context != null) {
      return
    }
    settings.context = popupContext
  }

  override fun setSize(size: Dimension) {
    if (isOriginalWithReflection()) {
      super.setSize(size)
    }
    // The settings size is updated in every case. A resize event is only sent for a Lux content
    // provider with a live model, and it falls back to the default size if the settings hold no
    // size.
    settings.setSize(size)
    if (popupContentProvider !is BeLuxPopupContentProvider) {
      return
    }
    popupModel?.resize?.fire(settings.size?.let(::toBeControlSize) ?: BeControlSizes.getDefaultSize())
  }

  override fun getSize(): Dimension {
    // The settings size takes priority. Otherwise the Swing size is used, then the content's
    // preferred size.
    settings.size?.let { return it }
    return super.getSize() ?: popupContentProvider.initialContent.preferredSize
  }

  override fun cancel(e: InputEvent?) {
    // Reports CANCEL to the client before the popup is hidden locally. This has no effect once
    // popupModel has been cleared.
    popupModel?.result?.set(DialogResult.CANCEL)
    if (ApplicationManager.getApplication() != null) {
      // Only called when an Application instance exists.
      StackingPopupDispatcher.getInstance().onPopupHidden(this)
    }
    super.cancel(e)
  }

  override fun pack(width: Boolean, height: Boolean) {
    if (isOriginalWithReflection()) {
      super.pack(width, height)
    }
    // The width and height flags are not used in model mode; the client is asked for the default
    // size.
    popupModel?.resize?.fire(BeControlSizes.getDefaultSize())
  }

  override fun dispose() {
    if (isDisposed) {
      return
    }
    // Setting CLOSE first lets the subscription from show dispose the stored popup window; cancel
    // then sets CANCEL.
    popupModel?.result?.set(DialogResult.CLOSE)
    cancel(null)
    // Set only after cancel, so cancel runs before the popup reports itself disposed.
    isDisposed = true
    UIUtil.markAsShowing(content, false)
    isShown = false
    isVisible = false
    val session = settings.session
    // For a remote session that is still alive, removing the entry fires the removal handler
    // registered in show, if the entry is still present.
    if (session.isRemote) {
      if (!session.isDisposed) {
        BackendPopupModelHost.getInstance(session).uiModel.activePopups.remove(popupId)
      }
    }
    super.dispose()
  }

  override fun isDisposed(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isDisposed()
    }
    return isDisposed
  }

  override fun getBestPositionFor(dataContext: DataContext): Point {
    if (isOriginalWithReflection()) {
      return super.getBestPositionFor(dataContext)
    }
    // In model mode the origin is returned; the position is carried by the settings context
    // instead.
    return Point()
  }

  override fun removeListener(listener: JBPopupListener) {
    super.removeListener(listener)
    // Keeps the settings list in step with addListener.
    settings.popupListeners.remove(listener)
  }
  override fun isFocused(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isFocused()
    }
    // In model mode the popup never reports focus.
    return false
  }

  /**
   * In model mode there is nothing to move locally.
   */
  override fun moveToFitScreen() {
    if (isOriginalWithReflection()) {
      super.moveToFitScreen()
    }
  }

  /**
   * Hint settings are ignored in both modes.
   */
  override fun setShowHints(show: Boolean) {
  }

  override fun isNativePopup(): Boolean {
    if (isOriginalWithReflection()) {
      return super.isNativePopup()
    }
    // In model mode the popup is never reported as native.
    return false
  }
}
