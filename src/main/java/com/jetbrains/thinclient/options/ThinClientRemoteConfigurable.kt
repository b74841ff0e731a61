/*
 * Shows a remote settings page inside the thin client's settings dialog. createComponent returns a
 * loading panel and registers a ConfigurableModel in the settings session. When the panel is first
 * shown, requestContent asks for content, and the resulting view replaces the loading indicator.
 * An optional top component follows the same pattern through requestTopComponent and
 * getCenterComponent, and its remote controller model is linked to the local
 * TopComponentController once both are known. isModified, apply and reset fire signals on the
 * model. Loaded views live in a shared cache whose eviction releases them when hidden, and
 * disposeUIResources ends every subscription by terminating one nested lifetime.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities

import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener

import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

import org.jetbrains.annotations.Contract

/**
 * Wraps one remote page described by configurableInfo, which supplies the id, display name,
 * parent, weight, project and whether a top component exists. The session decides which shared
 * manager, cache and helper instances are used.
 */
open class ThinClientRemoteConfigurable(private val settingsSession: RemoteSettingsSession,
                                        private val session: ClientAppSession,
                                        private val configurableInfo: ConfigurableInfo) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, ConfigurableProjectProvider, ConfigurableMarkerProvider, Configurable.NoScroll, Configurable.NoMargin, SearchableConfigurable, RemoteConfigurableMarker {

  companion object {
    /**
     * Holds 26 encoded entries, indexed the same way as decryptedStrings.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Caches each decoded entry by index so every entry is decoded at most once.
     */
    private val decryptedStrings: Array<String?>

    // Builds the encoded string table from two blobs of length-prefixed chunks
    init {
      val strings = arrayOfNulls<String>(26)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 15
      var offset = -1
      var chunkKey = 84
      var secondBlob = false
      while (blob.isNotEmpty()) {
        offset++
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        // Each character is XORed with chunkKey combined with a mask that repeats every seven
        // positions.
        for (j in chars.indices) {
          val mask = when (j % 7) {
            0 -> 2
            1 -> 80
            2 -> 35
            3 -> 63
            4 -> 126
            5 -> 63
            else -> 127
          }
          chars[j] = (chars[j].code xor (chunkKey xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        offset += chunkLength
        // The character right after a chunk gives the length of the next chunk, so the blob is
        // read as a run of length-prefixed pieces.
        if (offset < blobLength) {
          chunkLength = blob[offset].code
          continue
        }
        // Once the first blob is used up, the loop switches to the second blob with its own chunk
        // length and key, and it stops after the second.
        if (secondBlob) break
        secondBlob = true
        blob = ""
        blobLength = blob.length
        chunkLength = 8
        offset = -1
        chunkKey = 10
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(26)
    }

    private val LOG = logger<ThinClientRemoteConfigurable>()

    // Decodes the table entry selected by code and key on first use and caches the result
    private fun decryptString(code: Int, seed: Int, key: Int): String {
      // The table index comes from code XOR key XOR a fixed constant, keeping the low 16 bits.
      // Callers that share one key value therefore address entries through code alone.
      val index = (code xor key xor 0x3272) and 0xffff
      // A cached result is returned at once, so repeated trace and layout calls cost one array
      // read.
      decryptedStrings[index]?.let { return it }
      val chars = (encryptedStrings[index] ?: return "").toCharArray()
      // The low byte of the first encoded character selects a shift from a fixed 256-entry table.
      // The shift offsets both running keys below.
      val shift = when (chars[0].code and 0xff) {
        0 -> 207
        1 -> 86
        2 -> 149
        3 -> 30
        4 -> 144
        5 -> 160
        6 -> 108
        7 -> 135
        8 -> 53
        9 -> 99
        10 -> 70
        11 -> 89
        12 -> 121
        13 -> 117
        14 -> 58
        15 -> 125
        16 -> 62
        17 -> 72
        18 -> 102
        19 -> 166
        20 -> 76
        21 -> 93
        22 -> 69
        23 -> 138
        24 -> 59
        25 -> 245
        26 -> 11
        27 -> 246
        28 -> 151
        29 -> 185
        30 -> 203
        31 -> 150
        32 -> 109
        33 -> 118
        34 -> 81
        35 -> 248
        36 -> 49
        37 -> 82
        38 -> 106
        39 -> 196
        40 -> 167
        41 -> 6
        42 -> 87
        43 -> 176
        44 -> 33
        45 -> 43
        46 -> 194
        47 -> 124
        48 -> 31
        49 -> 16
        50 -> 101
        51 -> 190
        52 -> 103
        53 -> 25
        54 -> 237
        55 -> 26
        56 -> 83
        57 -> 240
        58 -> 78
        59 -> 157
        60 -> 213
        61 -> 187
        62 -> 204
        63 -> 212
        64 -> 250
        65 -> 105
        66 -> 55
        67 -> 32
        68 -> 56
        69 -> 216
        70 -> 154
        71 -> 239
        72 -> 206
        73 -> 9
        74 -> 164
        75 -> 23
        76 -> 111
        77 -> 92
        78 -> 179
        79 -> 42
        80 -> 180
        81 -> 251
        82 -> 142
        83 -> 200
        84 -> 74
        85 -> 181
        86 -> 84
        87 -> 171
        88 -> 140
        89 -> 115
        90 -> 146
        91 -> 136
        92 -> 227
        93 -> 48
        94 -> 38
        95 -> 2
        96 -> 159
        97 -> 193
        98 -> 228
        99 -> 35
        100 -> 94
        101 -> 249
        102 -> 88
        103 -> 91
        104 -> 170
        105 -> 222
        106 -> 37
        107 -> 119
        108 -> 97
        109 -> 34
        110 -> 96
        111 -> 189
        112 -> 230
        113 -> 28
        114 -> 39
        115 -> 184
        116 -> 51
        117 -> 165
        118 -> 5
        119 -> 79
        120 -> 169
        121 -> 36
        122 -> 85
        123 -> 152
        124 -> 104
        125 -> 47
        126 -> 10
        127 -> 218
        128 -> 27
        129 -> 214
        130 -> 252
        131 -> 147
        132 -> 199
        133 -> 1
        134 -> 141
        135 -> 13
        136 -> 112
        137 -> 130
        138 -> 24
        139 -> 65
        140 -> 71
        141 -> 17
        142 -> 21
        143 -> 201
        144 -> 182
        145 -> 209
        146 -> 45
        147 -> 134
        148 -> 139
        149 -> 156
        150 -> 133
        151 -> 14
        152 -> 50
        153 -> 234
        154 -> 223
        155 -> 113
        156 -> 172
        157 -> 255
        158 -> 114
        159 -> 155
        160 -> 64
        161 -> 46
        162 -> 57
        163 -> 18
        164 -> 219
        165 -> 129
        166 -> 54
        167 -> 205
        168 -> 63
        169 -> 188
        170 -> 52
        171 -> 183
        172 -> 68
        173 -> 225
        174 -> 126
        175 -> 41
        176 -> 178
        177 -> 15
        178 -> 137
        179 -> 163
        180 -> 8
        181 -> 168
        182 -> 232
        183 -> 29
        184 -> 95
        185 -> 66
        186 -> 98
        187 -> 254
        188 -> 116
        189 -> 210
        190 -> 175
        191 -> 4
        192 -> 174
        193 -> 12
        194 -> 173
        195 -> 61
        196 -> 231
        197 -> 75
        198 -> 221
        199 -> 73
        200 -> 3
        201 -> 253
        202 -> 100
        203 -> 233
        204 -> 67
        205 -> 226
        206 -> 128
        207 -> 40
        208 -> 243
        209 -> 208
        210 -> 110
        211 -> 215
        212 -> 177
        213 -> 7
        214 -> 242
        215 -> 80
        216 -> 60
        217 -> 198
        218 -> 244
        219 -> 90
        220 -> 235
        221 -> 162
        222 -> 77
        223 -> 145
        224 -> 127
        225 -> 22
        226 -> 120
        227 -> 107
        228 -> 211
        229 -> 220
        230 -> 202
        231 -> 197
        232 -> 191
        233 -> 122
        234 -> 0
        235 -> 132
        236 -> 195
        237 -> 192
        238 -> 186
        239 -> 153
        240 -> 224
        241 -> 247
        242 -> 158
        243 -> 241
        244 -> 20
        245 -> 217
        246 -> 131
        247 -> 123
        248 -> 19
        249 -> 236
        250 -> 161
        251 -> 44
        252 -> 238
        253 -> 143
        254 -> 229
        else -> 148
      }
      val mixed = seed xor key
      // Two byte-sized keys are taken from seed XOR key, the low byte for even positions and the
      // second byte for odd ones. Each is reduced by the shift and wrapped into 0..255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After decoding, the key is rotated right by three bits within a byte and XORed with
          // the just-decoded character. Each output therefore depends on all earlier characters of
          // the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The decoded text is interned and stored in the cache before it is returned.
      val decoded = String(chars).intern()
      decryptedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * A lifetime nested in the settings manager's lifetime for this session. Every advise, the
   * loading panel's disposable and the model registration are bound to it, so terminating it
   * releases all of them together.
   */
  private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
  private val mySwingComponentLifetime get() = mySwingComponentLifetimeDefinition.lifetime
  /**
   * Created in createComponent. requestContent and requestTopComponent throw if it is still null.
   */
  private var myConfigurableModel: ConfigurableModel? = null
  private var myLoadingPanel: JBLoadingPanel? = null
  /**
   * The content view currently placed in the loading panel. The cache uses it to decide whether
   * disposal is allowed.
   */
  internal var myLoadingPanelContent: JComponent? = null
  /**
   * Kept up to date by the ancestor listener, so a page that is on screen is never torn down by
   * cache eviction.
   */
  internal var isLoadingPanelVisible = false
  internal var myTopComponent: JComponent? = null
  /**
   * Created only for top-component providers. When it is null, getCenterComponent and
   * requestTopComponent throw.
   */
  private val myTopComponentPanel: Lazy<JPanel?> = lazy {
    if (isAvailable()) JPanel(BorderLayout()) else null
  }
  private var isTopComponentPanelVisible = false

  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Makes the remote-to-local forwarding happen once. It is cleared on lifetime termination and on
   * top component disposal, so a later controller model can be linked again.
   */
  private var isRemoteTopComponentControllerLinked = false
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * A bounded cache shared per project through the manager. Pushing a view evicts older ones and
   * runs their release callbacks.
   */
  internal val directTransferComponentsCache: ThinClientRemoteSettingsManager.FixedSizeFifoDeque<Component> =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  init {
    // Removes this page's views from the shared cache so the cache does not keep views whose
    // lifetime has ended.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(1231768348, -1231773087, 89632904280416L.toInt()) + id)
      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }
      isRemoteTopComponentControllerLinked = false
    }
  }

  /**
   * Changes only what getId reports. The model is still registered and created under
   * configurableInfo.id.
   */
  fun overrideId(newId: String) {
    overriddenId = newId
  }

  /**
   * Changes only what getParentId reports, so the page can be placed under a different group.
   */
  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String {
    return overriddenId ?: configurableInfo.id
  }

  override fun createComponent(): JComponent? {
    // Runs before the model is registered, so protocol messages for this page can be processed
    // under the current modality of the settings dialog.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    // The panel's disposable is nested in the page lifetime and goes away with disposeUIResources.
    val panel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    panel.name = decryptString(273066902, 273075575, 27024207288801L.toInt())
    myLoadingPanel = panel
    // The loading indicator stays until setLoadedContent. It is shown again if the content is
    // later evicted.
    panel.startLoading()
    panel.addAncestorListener(object : AncestorListenerAdapter() {
      // Content is requested only when the panel is actually shown. After an eviction, showing it
      // again requests fresh content, because contentComponent was reset to null.
      override fun ancestorAdded(event: AncestorEvent) {
        isLoadingPanelVisible = true
        requestContent()
      }

      override fun ancestorRemoved(event: AncestorEvent) {
        isLoadingPanelVisible = false
      }
    })

    // Only top-component providers track the top panel's visibility, which
    // disposeTopComponentIfPossible checks.
    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) {
          isTopComponentPanelVisible = true
        }

        override fun ancestorRemoved(event: AncestorEvent) {
          isTopComponentPanelVisible = false
        }
      })
    }

    return panel.also {
      val model = ConfigurableModel(configurableInfo.id)
      // Each change of the modified flag asks the settings editor, via the ExternalUpdateRequest
      // topic, to refresh its state for this configurable.
      model.isModified.advise(mySwingComponentLifetime) {
        ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this)
      }
      myConfigurableModel = model

      // Registered under configurableInfo.id with the page lifetime, so the entry is removed from
      // configurablesModels when that lifetime ends.
      settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, model)
    }
  }

  /**
   * Requires createComponent to have run. The first content value delivered for the new
   * ConfigurableComponent becomes the page view.
   */
  internal fun requestContent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    // A non-null value means a request is already pending or loaded. This keeps repeated show
    // events from sending duplicate requests.
    if (model.contentComponent.value != null) return; //content is already requested
    model.contentComponent.set(ConfigurableComponent().also { configurableComponent ->
      configurableComponent.content.adviseOnce(mySwingComponentLifetime) { contentModel ->
        val view = when (contentModel) {
          is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
          is EmptyConfigurableComponentContent -> createDefaultContent()
          else -> throw IllegalStateException(decryptString(-2094279094, -2094289354, 107634081129513L.toInt()) + contentModel::class.java)
        }

        // A remote control is turned into a Swing view bound to the page lifetime. An empty
        // content falls back to a locally built page, and any other content type throws.
        LOG.trace(decryptString(-2094279095, 2094295384, 107634081129513L.toInt()) + id)
        // The view goes to the front of the cache. If it is later evicted,
        // disposeContentComponentIfPossible decides whether to drop it.
        directTransferComponentsCache.putAsFirst(view) { disposeContentComponentIfPossible() }

        setLoadedContent(myLoadingPanel ?: throw IllegalStateException(), view)
      }
    })
  }

  /**
   * Mirrors requestContent for the top component. The view and the controller model arrive
   * separately, and each is handled once per request.
   */
  internal fun requestTopComponent() {
    val model = myConfigurableModel ?: throw IllegalStateException()
    if (model.topComponentModel.value != null) return; //content is already requested
    model.topComponentModel.set(TopComponentModel().also { topComponentModel ->
      topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { beControl ->
        beControl.getView(mySwingComponentLifetime).also { view ->
          myTopComponent = view

          LOG.trace(decryptString(-1119272086, -1119263329, 107583516537100L.toInt()) + id)
          // The top view shares the same cache, with its own release callback.
          directTransferComponentsCache.putAsFirst(view) { disposeTopComponentIfPossible() }
          (myTopComponentPanel.value
           ?: throw IllegalStateException(decryptString(-1119272085, 1119289276, 107583516537100L.toInt()))).apply {
            add(view, decryptString(-1119272073, -1119269934, 107583516537100L.toInt()))
            revalidate()
          }
        }
      }

      topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { controllerModel ->
        remoteTopComponentControllerModel = controllerModel
        // The controller may arrive before or after getCenterComponent. Linking is tried from both
        // places.
        tryToLinkRemoteTopComponentController()
      }
    })

  }

  /**
   * Stops the indicator before adding the view, then records it so later eviction knows what to
   * remove.
   */
  private fun setLoadedContent(panel: JBLoadingPanel, component: JComponent) {
    panel.stopLoading()
    myLoadingPanelContent = component
    panel.add(component, decryptString(946821789, -946804630, 121595765942505L.toInt()))
    component.revalidate()
  }

  /**
   * Detaches the current view and restarts the indicator, leaving the panel ready for the next
   * content request.
   */
  private fun removeLoadedContent(panel: JBLoadingPanel) {
    if (myLoadingPanelContent != null && myLoadingPanel != null) {
      myLoadingPanel!!.contentPanel?.remove(myLoadingPanelContent)
    }
    myLoadingPanelContent = null
    panel.startLoading()
  }

  /**
   * Builds a page when no remote control is supplied. With no children it shows a centered message
   * at 800x600. Otherwise it shows the description, or the display name when there is none,
   * followed by one link per ConfigurableChild; other child types are skipped.
   */
  private fun createDefaultContent(): JComponent {
    val panel = BorderLayoutPanel()
    panel.border = JBUI.Borders.empty(11, 16, 16, 16)
    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val s = IdeBundle.message(decryptString(-199510497, -199500351, 41897206449258L.toInt()))
      panel.add(decryptString(-199510511, -199508300, 41897206449258L.toInt()), JLabel(s, SwingConstants.CENTER))
      panel.preferredSize = JBUI.size(800, 600)
    }
    else {
      val description = if (configurableInfo.description != null) configurableInfo.description else configurableInfo.displayName
      val topInfo = JLabel(description)
      panel.addToTop(topInfo)
      val listPanel = JPanel()
      listPanel.layout = BoxLayout(listPanel, BoxLayout.Y_AXIS)
      listPanel.add(Box.createVerticalStrut(10))
      panel.add(listPanel, decryptString(-199510511, -199508300, 41897206449258L.toInt()))
      for (item in children) {
        val child = item as? ConfigurableChild ?: continue
        // A click resolves the child id to a local configurable. An unresolved id is logged and
        // the click does nothing.
        val actionListener = ActionListener {
          val regularChild = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
            .getConfigurableFromId(project, child.id)
          if (regularChild == null) {
            LOG.warn(decryptString(1273627401, -1273631778, 14329284538732L.toInt()) + child.id +
                     decryptString(1273627398, 1273638731, 14329284538732L.toInt()))
            return@ActionListener
          }

          // The editor is found by walking up from the page. If the page is not inside a
          // SettingsEditor, nothing is selected.
          val editor = ComponentUtil.getParentOfType(SettingsEditor::class.java, panel)
          editor?.select(regularChild)
        }
        val actionLink = ActionLink(child.displayName, actionListener)
        actionLink.border = JBUI.Borders.empty(1, 17, 3, 1)
        listPanel.add(actionLink)
      }

      val pane = ScrollPaneFactory.createScrollPane(panel, true)
      pane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    }
    return panel
  }

  /**
   * Fires the check signal, then returns the flag value held at that moment. It returns false
   * before createComponent.
   */
  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()

    return myConfigurableModel?.isModified?.value ?: false
  }

  /**
   * Does nothing before createComponent, because no model exists yet.
   */
  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  /**
   * Reset is sent only after content has arrived, so a page that was never loaded is left
   * untouched.
   */
  override fun reset() {
    val model = myConfigurableModel ?: return
    val component = model.contentComponent.value ?: return
    component.content.valueOrNull ?: return
    model.reset.fire(Unit)
  }

  /**
   * Terminating the lifetime runs the termination handler above. It removes cached views and drops
   * the model registration.
   */
  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  @Contract(pure = true)
  override fun getDisplayName(): @NlsContexts.ConfigurableName String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    return overriddenParentId ?: configurableInfo.parentId
  }

  /**
   * A non-null child is wrapped together with this page. A null child returns this page unchanged.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    return (if (configurable != null) ThinClientCompositeConfigurableWrapper(this, configurable) else this)
  }

  /**
   * Decides whether the top panel is created and whether its visibility is tracked.
   */
  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  /**
   * Stores the local controller for linking and returns the holder panel that the top view is
   * added to.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }


  /**
   * Links only when both controllers are known and no link exists yet. It then forwards the remote
   * left component, progress state and project visibility to the local controller for the rest of
   * the page lifetime.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val localController = localTopComponentController ?: return
    val remoteController = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) return
    isRemoteTopComponentControllerLinked = true

    remoteController.topLeftComponent.advise(mySwingComponentLifetime) {
      localController.setLeftComponent(it?.getView(mySwingComponentLifetime))
    }
    remoteController.showProgress.advise(mySwingComponentLifetime) {
      localController.showProgress(it)
    }
    remoteController.showProject.advise(mySwingComponentLifetime) {
      localController.showProject(it)
    }
  }

  /**
   * Called when the cache evicts this page's content. It does nothing if the view was pushed into
   * the cache again or the panel is on screen.
   */
  internal fun disposeContentComponentIfPossible() {
    myLoadingPanelContent.let { content ->
      //do not dispose cached components
      if (content == null || directTransferComponentsCache.contains(content)) return

      //skip attached components
      if (isLoadingPanelVisible) return

      LOG.trace(decryptString(-565216162, 565218437, 93775750712864L.toInt()) + id)

      // Clearing contentComponent lets the next show event issue a new request through
      // requestContent.
      myLoadingPanel?.let { removeLoadedContent(it) }
      myLoadingPanelContent = null
      myConfigurableModel?.contentComponent?.set(null)
    }
  }

  /**
   * Same eviction rules as for content, applied to the top view and its panel.
   */
  internal fun disposeTopComponentIfPossible() {
    myTopComponent.let { component ->
      //do not dispose cached components
      if (component == null || directTransferComponentsCache.contains(component)) return

      //skip attached components
      if (isTopComponentPanelVisible) return

      LOG.trace(decryptString(1368944538, 1368916781, 44484345224677L.toInt()) + id)

      myTopComponent?.let { myTopComponentPanel.value?.remove(it) }
      myTopComponent = null

      // Resetting the model entry and the link flag lets a later requestTopComponent deliver and
      // link a new controller.
      myConfigurableModel?.topComponentModel?.set(null)
      isRemoteTopComponentControllerLinked = false
    }
  }

  override fun getWeight(): Int {
    return configurableInfo.weight
  }

  override fun isProjectLevel(): Boolean {
    // A page is project-level exactly when its info carries a project id, which getProject
    // resolves.
    return configurableInfo.projectId != null
  }

  override fun getProject(): Project? = configurableInfo.projectId?.toProject()

  /**
   * Marker text is kept only locally and is not sent to the model.
   */
  private var markerText: String? = null
  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }
}
