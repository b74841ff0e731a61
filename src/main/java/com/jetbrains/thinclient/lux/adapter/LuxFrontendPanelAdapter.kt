/*
 * Bridges a Swing LuxFrontendPanel and its LxPanel model in both directions. Minimum, maximum and
 * preferred sizes, the cursor and local components pushed by the model are applied to the panel,
 * while the panel's size, screen position, visibility and graphics configuration are written back
 * into the model. Each change is reported to the signal listeners, as received when it comes from
 * the model and as sent when it goes to it. Size reports after the first are merged in a
 * MergingUpdateQueue and applied on the EDT, and the LuxRenderer is refreshed when the panel
 * becomes showing or its graphics configuration changes. Log texts and some names come from a
 * companion string table that decryptString decodes lazily and caches per slot.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxLocalComponentId
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.platform.codeWithMe.stats.entity.data.EntityStatisticsData
import com.jetbrains.rd.platform.codeWithMe.stats.wire.WireStatsMode
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rd.util.threading.coroutines.coroutineScope
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel
) {
  private val logger: Logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * A second logger in its own category; when its trace level is on, the outbound updates log a
   * fresh Throwable so the call stack that caused them is recorded.
   */
  private val paranoidLogger: Logger = Logger.getInstance(decryptString(575755505, -575739394, -575746834) + LuxFrontendPanelAdapter::class.java.name)

  /**
   * Its integer value is the merge window of resizingQueue, and a value of 0 makes
   * updateSizeForModel skip the queue.
   */
  private val resizingTimespan: RegistryValue = Registry.get(decryptString(575755507, 575744591, -575746834))
  /**
   * Created with the current registry value and active from the start; a listener in init keeps
   * the merge window in step with later registry changes.
   */
  private val resizingQueue: MergingUpdateQueue = MergingUpdateQueue(
    decryptString(575755506, 575765198, -575746834),
    resizingTimespan.asInteger(),
    true,
    MergingUpdateQueue.ANY_COMPONENT
  )

  /**
   * Each instance gets its own identity object, so no two updates compare equal, and canEat lets a
   * newly queued one absorb any pending ResizeUpdate, so at most one size write runs per merge
   * window.
   */
  private inner class ResizeUpdate : Update(Any()) { // identity-equality
    override fun run() {
      // Moves to the EDT under any modality, so the write also goes through while a modal dialog
      // is open, and the panel size is read only when the update actually runs.
      launchOnEDT { doUpdateSizeForModel() }
    }

    override fun canEat(update: Update): Boolean {
      return update is ResizeUpdate
    }
  }

  /**
   * Looked up again on each access rather than stored.
   */
  private val clientService: LuxClientService
    get() = LuxClientService.getInstance()

  private val renderer: LuxRenderer = LuxRenderer(lifetime, panel, model.graphics)

  private val signalListenerList: MutableList<LuxFrontendPanel.LuxComponentSignalListener> = mutableListOf()

  /**
   * Exposes the backing list itself, so callers add and remove listeners on it directly.
   */
  val signalListeners get() = signalListenerList

  var statisticsData: EntityStatisticsData? = null
    private set

  /**
   * Used for values that arrive from the model and are applied to the panel.
   */
  private fun notifyListenersReceived(name: String, value: Any?) {
    for (listener in signalListeners) {
      listener.signalReceived(name, value)
    }
  }

  /**
   * Used for values the panel writes into the model.
   */
  private fun notifyListenersSent(name: String, value: Any?) {
    for (listener in signalListeners) {
      listener.signalSent(name, value)
    }
  }

  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    // The listener belongs to the renderer only for the given lifetime and is removed from it when
    // that lifetime ends.
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    // Each new minimum size is copied onto the panel and followed by revalidate, so the enclosing
    // layout picks it up.
    model.minimumSize.advise(lifetime) { size ->
      if (logger.isTraceEnabled) {
        logger.trace("${decryptString(556844514, 556838501, -556835354)}$size${decryptString(556844525, 556830897, -556835354)}${model.location}")
      }

      notifyListenersReceived(decryptString(556844509, 556851184, -556835354), size)
      panel.minimumSize = size.fromLx()
      panel.revalidate()
    }
    model.maximumSize.advise(lifetime) { size ->
      if (logger.isTraceEnabled) {
        logger.trace("${decryptString(-691219172, -691236873, 691227941)}$size${decryptString(-691219154, -691240846, 691227941)}${model.location}")
      }

      notifyListenersReceived(decryptString(-691219171, 691232228, 691227941), size)
      panel.maximumSize = size.fromLx()
      panel.revalidate()
    }
    // Besides revalidating, a preferred size repaints the panel; for a window model the owning
    // window is packed to the new size and then clamped so its bounds fit on the screen.
    model.preferredSize.advise(lifetime) { size ->
      if (logger.isTraceEnabled) {
        logger.trace("${decryptString(1896411245, 1896404914, -1896388526)}$size${decryptString(1896411225, 1896391941, -1896388526)}${model.location}")
      }

      notifyListenersReceived(decryptString(1896411244, 1896397229, -1896388526), size)
      panel.preferredSize = size.fromLx()
      panel.revalidate()
      panel.repaint()

      if (model is LxWindow) {
        val window = SwingUtilities.windowForComponent(panel)
        if (window != null) {
          window.pack()
          val maxBounds = window.bounds
          ScreenUtil.fitToScreen(maxBounds)
          window.bounds = maxBounds
        }
      }
    }
    // The cursor is converted from the model type and set through UIUtil.
    model.cursor.advise(lifetime) { cursor ->
      notifyListenersReceived(decryptString(-923605714, -923619502, 923630867), cursor)
      UIUtil.setCursor(panel, cursor.fromLx())
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // The listener is registered with a disposable nested in the lifetime, so it stops updating
    // the queue once the adapter's lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // Each local component is bound with its own lifetime, which ends when the entry leaves the
    // map or the outer lifetime ends, and that in turn removes its Swing component.
    model.localComponents.view(lifetime) { lf: Lifetime, _: LxLocalComponentId, lcModel: LxLocalComponent ->
      bindLocalComponent(lf, lcModel)
    }

    panel.addHierarchyListener {
      // Only showing-state changes matter, and of those only the moment the panel becomes visible
      // on screen triggers a renderer update.
      if ((it.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong()) == 0L) {
        return@addHierarchyListener
      }

      if (!panel.isShowing) {
        return@addHierarchyListener
      }

      updateRenderer()
    }

    // When the panel reports a new GraphicsConfiguration through this property, it is converted
    // and stored in the model; values of any other type are ignored.
    panel.addPropertyChangeListener(decryptString(575755517, -575751476, -575746834)) { e ->
      val configuration = e.newValue as? GraphicsConfiguration
      if (configuration != null) {
        val model = configuration.toModel()
        if (logger.isTraceEnabled) {
          logger.trace("${decryptString(188135817, -188136023, -188145224)}${this.model}${decryptString(188135816, -188140841, -188145224)}$model")
        }
        this.model.graphicsConfiguration.set(model)
      }
    }

    // On a display change the current configuration is converted again on the EDT; a panel that
    // has no configuration yet is skipped.
    lifetime.addDisplayChangeListener {
      UIUtil.invokeLaterIfNeeded {
        with(panel) {
          val configuration = graphicsConfiguration ?: return@invokeLaterIfNeeded
          val model = configuration.toModel()
          if (logger.isTraceEnabled) {
            logger.trace("${decryptString(1594539809, 1594529612, -1594546410)}${this@LuxFrontendPanelAdapter.model}${decryptString(1594539808, -1594540649, -1594546410)}$model")
          }
          this@LuxFrontendPanelAdapter.model.graphicsConfiguration.set(model)
        }
      }
    }

    // Fires for changes from either side, including the two writes above, so every configuration
    // change reaches the renderer.
    model.graphicsConfiguration.advise(lifetime) {
      updateRenderer()
    }
  }

  /**
   * Log and listener notification happen before the binder lookup, so listeners hear about
   * components even if no binder accepts them.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    if (logger.isTraceEnabled) {
      logger.trace("${decryptString(-543413909, 543417386, 543404411)}${lcModel::class.simpleName}${decryptString(-543413908, 543407498, 543404411)}${model.location}")
    }
    notifyListenersReceived(decryptString(-543413907, 543395794, 543404411), lcModel)

    // The first registered binder that accepts the model wins; with none, the component is left
    // unbound and nothing is subscribed.
    val binder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { it.accept(lcModel) } ?: return

    val component = binder.bind(lifetime, lcModel, panel)

    lcModel.bounds.advise(lifetime) { bounds ->
      if (logger.isTraceEnabled) {
        logger.trace("${decryptString(848548716, -848543229, -848540840)}$bounds${decryptString(848548691, 848528911, -848540840)}${lcModel.location}")
      }

      notifyListenersReceived("${decryptString(848548723, -848534177, -848540840)}${lcModel.location}${decryptString(848548722, -848556247, -848540840)}", bounds)
      // Bounds are applied in the panel's coordinates and revalidated at once.
      component.bounds = bounds.fromLx()
      component.revalidate()
    }

    lcModel.visible.advise(lifetime) { v ->
      if (logger.isTraceEnabled) {
        logger.trace("${decryptString(-895715645, -895728986, 895741674)}$v${decryptString(-895715615, -895736899, 895741674)}${lcModel.location}")
      }

      notifyListenersReceived("${decryptString(-895715646, -895731053, 895741674)}${lcModel.location}${decryptString(-895715643, 895720454, 895741674)}", v)
      component.isVisible = v
    }

    // The component is added only if the lifetime is still alive, and is removed from the panel
    // when it ends.
    lifetime.bracketIfAlive({
                              panel.add(component)
                            }) {
      panel.remove(component)
    }
  }

  fun setVisible(v: Boolean) {
    if (logger.isTraceEnabled) {
      logger.trace("${decryptString(848147093, 848160402, -848156032)}${model.visible.valueOrNull}${decryptString(848147092, 848148784, -848156032)}$v${decryptString(848147083, 848160727, -848156032)}${model.location}")
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    notifyListenersSent(decryptString(848147082, 848163914, -848156032), v)

    // Showing refreshes the renderer before the model is told that the panel is visible; hiding
    // leaves the renderer as it is.
    if (v) {
      updateRenderer()
    }

    model.visible.set(v)
  }

  /**
   * An unset model value counts as hidden.
   */
  val isVisible: Boolean
    get() = model.visible.valueOrDefault(false)

  fun enableStatisticsGathering() {
    val stats = clientService.wireStats
    // Fails with IllegalArgumentException unless wire statistics exist and run in per-entity mode;
    // a missing stats object also fails the check.
    require(stats?.mode() == WireStatsMode.PerEntity) { decryptString(1886896736, -1886891264, -1886889367) }
    // Statistics are looked up by the model's rdid and kept for later readers.
    statisticsData = clientService.wireStats!!.statisticsFor(model.rdid)
  }

  fun updatePositionForModel() {
    // AWT's locationOnScreen requires the panel to be showing, so this must only be called once it
    // is on screen.
    val location = panel.locationOnScreen
    notifyListenersSent(decryptString(1240355407, -1240344733, -1240348089), location.toLx())
    if (logger.isTraceEnabled) {
      logger.trace("${decryptString(1240355400, -1240357792, -1240348089)}${model.position.valueOrNull}${decryptString(1240355401, 1240352836, -1240348089)}${location.toLx()}${decryptString(1240355404, 1240336144, -1240348089)}${model.location}")
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.position.set(location.toLx())
  }

  fun updateSizeForModel() {
    val size = panel.size
    val sizeLx = size.toLx()
    // An unchanged size ends here, without listeners, logs or queueing.
    if (sizeLx == model.size.valueOrNull) {
      return
    }

    val firstSize = model.size.valueOrNull == null
    val frontendLayout = model.layoutSource == LuxLayoutSource.Frontend

    // With frontend layout, a panel that still counts as hidden is made visible before its size is
    // sent, which also refreshes the renderer.
    if (frontendLayout) {
      if (!isVisible) {
        setVisible(true)
      }
    }

    // Resize requests are merged in resizingQueue, where each ResizeUpdate can eat another one.
    // The first size and a resize timespan of 0 are applied at once.
    if (!firstSize && resizingTimespan.asInteger() != 0) {
      // Example: model holds 800x600, the panel becomes 810x600 and the timespan is nonzero, so
      // the write is queued; a burst of resizes within one window sends only the latest size.
      resizingQueue.queue(ResizeUpdate())
    } else {
      doUpdateSizeForModel()
    }
  }

  /**
   * Reads panel.size again when it runs, so a queued update sends the size current at that moment
   * rather than the one seen when queued.
   */
  private fun doUpdateSizeForModel() {
    val size = panel.size

    // Sizes of 1 pixel or less are not sent
    if (size.width <= 1) return
    // For example a 1x500 or 500x0 panel sends nothing, and the model keeps its previous size.
    if (size.height <= 1) return
    notifyListenersSent(decryptString(-910982373, -910969584, 910957335), size.toLx())
    if (logger.isTraceEnabled) {
      logger.trace("${decryptString(-910982380, -910971826, 910957335)}${model.size.valueOrNull}${decryptString(-910982375, -910976748, 910957335)}${size.toLx()}${decryptString(-910982372, -910961088, 910957335)}${model.location}")
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }
    model.size.set(size.toLx())
  }

  fun updateRenderer() {
    renderer.updateRenderer()
  }

  fun paintComponent(g: Graphics) {
    // The cast requires a Graphics2D; the renderer draws everything.
    renderer.draw(g as Graphics2D)
  }

  /**
   * Asks the host to repaint the panel.
   *
   * @param repaintFinishCb called once the host reports that the repaint succeeded.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    notifyListenersSent(decryptString(-884502222, 884476492, 884476210), null)
    if (logger.isTraceEnabled) {
      logger.trace("${decryptString(-884502219, -884502558, 884476210)}${model.location}")
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    // The callback runs only on success of the repaint call; on any other result neither the log
    // nor the callback fires.
    model.requestRepaint.startAndAdviseSuccess(Unit) {
      if (logger.isTraceEnabled) {
        logger.trace("${decryptString(414820359, 414820913, -414830551)}${model.location}")
      }

      if (repaintFinishCb != null) {
        // A registry flag picks between deferring the callback to the Swing event queue and
        // running it directly in the success handler.
        if (Registry.`is`(decryptString(414820356, 414827628, -414830551))) {
          SwingUtilities.invokeLater { repaintFinishCb() }
        } else {
          repaintFinishCb()
        }
      }
    }
  }

  /**
   * The job belongs to the lifetime's coroutine scope, so it is cancelled when the adapter's
   * lifetime ends, and ModalityState.any lets it run under modal dialogs.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job {
    return lifetime.coroutineScope.launch(
      Dispatchers.EDT + ModalityState.any().asContextElement()) {
      runnable()
    }
  }

  internal fun getBitmapSizeInBytes(): Long {
    return renderer.bitmapSizeInBytes
  }

  override fun toString(): String {
    // Gives the class name joined to the panel's luxId.
    return "${this::class.simpleName}${decryptString(-294348580, -294325525, 294322394)}${panel.luxId}"
  }

  private companion object {
    /**
     * Fixed size of both the raw table and the decoded cache.
     */
    private const val STRING_COUNT = 55

    /**
     * Filled once when the companion is initialized.
     */
    private val encryptedStrings: Array<String?> = readEncryptedStrings()
    /**
     * Per-slot cache of results, so each slot is decoded at most once.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls(STRING_COUNT)

    private fun readEncryptedStrings(): Array<String?> {
      // Two blobs fill one table; the second starts at the slot where the first one stopped.
      val table = arrayOfNulls<String>(STRING_COUNT)
      val count = readBlob("", 8, 98, table, 0)
      readBlob("", 29, 42, table, count)
      return table
    }

    // A blob is a run of chunks; after each chunk comes a char holding the length of the next one
    private fun readBlob(blob: String, firstLength: Int, salt: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = -1
      // The loop body runs only for a non-empty blob; pos starts at -1 so the first increment
      // lands on 0, and later increments step over the length char.
      while (blob.isNotEmpty()) {
        pos++
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with the salt and a key chosen by its position in the chunk modulo
          // 7.
          chars[j] = (chars[j].code xor (salt xor chunkKey(j % 7))).toChar()
        }
        table[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) {
          return count
        }
        // The char right after a chunk gives the length of the next chunk; reaching the end of the
        // blob returns the next free slot.
        length = blob[pos].code
      }
      return count
    }

    /**
     * Positions 0 to 5 have their own values, and every other position falls to 13.
     */
    private fun chunkKey(position: Int): Int = when (position) {
      0 -> 38
      1 -> 2
      2 -> 123
      3 -> 24
      4 -> 12
      5 -> 29
      else -> 13
    }

    private fun decryptString(slot: Int, seed: Int, key: Int): String {
      // The three arguments are XORed with a constant and masked to 16 bits to form the table
      // slot.
      val index = (slot xor key xor 0xffff981b.toInt()) and 0xffff
      val cached = decryptedStrings[index]
      if (cached != null) {
        return cached
      }
      val chars = (encryptedStrings[index] ?: return "").toCharArray()
      // The low byte of the first raw char selects the start offset subtracted from both keys.
      val start = startValue(chars[0].code and 0xff)
      val mixed = seed xor key
      // Subtraction wraps into 0 to 255; for example a low byte of 10 and a start of 20 give -10,
      // which becomes 246.
      var even = (mixed and 0xff) - start
      if (even < 0) {
        even += 256
      }
      // The odd-position key comes from bits 8 to 15 of seed XOR key, wrapped the same way.
      var odd = ((mixed and 0xffff) ushr 8) - start
      if (odd < 0) {
        odd += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // After each char, its parity's key is rotated right by 3 within 8 bits and XORed with
          // the decoded char, so each output depends on all earlier chars of the same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }

    /**
     * Maps each low-byte value to a start offset; anything not listed falls to 10.
     */
    private fun startValue(value: Int): Int = when (value) {
      0 -> 145; 1 -> 227; 2 -> 27; 3 -> 70; 4 -> 137; 5 -> 195; 6 -> 216; 7 -> 89
      8 -> 123; 9 -> 168; 10 -> 134; 11 -> 142; 12 -> 118; 13 -> 2; 14 -> 149; 15 -> 49
      16 -> 199; 17 -> 25; 18 -> 218; 19 -> 171; 20 -> 176; 21 -> 67; 22 -> 52; 23 -> 206
      24 -> 114; 25 -> 157; 26 -> 26; 27 -> 166; 28 -> 234; 29 -> 84; 30 -> 202; 31 -> 180
      32 -> 102; 33 -> 164; 34 -> 22; 35 -> 146; 36 -> 210; 37 -> 78; 38 -> 56; 39 -> 169
      40 -> 88; 41 -> 104; 42 -> 162; 43 -> 35; 44 -> 178; 45 -> 5; 46 -> 170; 47 -> 53
      48 -> 193; 49 -> 247; 50 -> 151; 51 -> 98; 52 -> 126; 53 -> 72; 54 -> 204; 55 -> 186
      56 -> 198; 57 -> 232; 58 -> 140; 59 -> 148; 60 -> 158; 61 -> 124; 62 -> 19; 63 -> 31
      64 -> 233; 65 -> 131; 66 -> 208; 67 -> 64; 68 -> 65; 69 -> 237; 70 -> 143; 71 -> 241
      72 -> 111; 73 -> 217; 74 -> 160; 75 -> 132; 76 -> 46; 77 -> 214; 78 -> 192; 79 -> 75
      80 -> 153; 81 -> 62; 82 -> 173; 83 -> 251; 84 -> 13; 85 -> 12; 86 -> 93; 87 -> 130
      88 -> 87; 89 -> 213; 90 -> 250; 91 -> 155; 92 -> 243; 93 -> 128; 94 -> 95; 95 -> 225
      96 -> 133; 97 -> 57; 98 -> 43; 99 -> 235; 100 -> 77; 101 -> 139; 102 -> 116; 103 -> 40
      104 -> 48; 105 -> 108; 106 -> 239; 107 -> 249; 108 -> 37; 109 -> 229; 110 -> 76; 111 -> 191
      112 -> 194; 113 -> 96; 114 -> 196; 115 -> 156; 116 -> 38; 117 -> 231; 118 -> 187; 119 -> 147
      120 -> 254; 121 -> 109; 122 -> 200; 123 -> 240; 124 -> 24; 125 -> 177; 126 -> 117; 127 -> 91
      128 -> 29; 129 -> 106; 130 -> 183; 131 -> 39; 132 -> 68; 133 -> 21; 134 -> 3; 135 -> 167
      136 -> 80; 137 -> 221; 138 -> 79; 139 -> 179; 140 -> 119; 141 -> 245; 142 -> 242; 143 -> 115
      144 -> 165; 145 -> 190; 146 -> 81; 147 -> 58; 148 -> 32; 149 -> 0; 150 -> 136; 151 -> 154
      152 -> 224; 153 -> 152; 154 -> 253; 155 -> 20; 156 -> 14; 157 -> 45; 158 -> 203; 159 -> 51
      160 -> 63; 161 -> 92; 162 -> 238; 163 -> 101; 164 -> 7; 165 -> 61; 166 -> 236; 167 -> 122
      168 -> 41; 169 -> 71; 170 -> 223; 171 -> 161; 172 -> 90; 173 -> 69; 174 -> 220; 175 -> 244
      176 -> 205; 177 -> 181; 178 -> 188; 179 -> 86; 180 -> 47; 181 -> 74; 182 -> 127; 183 -> 207
      184 -> 135; 185 -> 50; 186 -> 163; 187 -> 246; 188 -> 8; 189 -> 6; 190 -> 255; 191 -> 30
      192 -> 23; 193 -> 110; 194 -> 66; 195 -> 103; 196 -> 55; 197 -> 174; 198 -> 125; 199 -> 197
      200 -> 150; 201 -> 83; 202 -> 159; 203 -> 189; 204 -> 33; 205 -> 11; 206 -> 1; 207 -> 17
      208 -> 144; 209 -> 201; 210 -> 15; 211 -> 175; 212 -> 36; 213 -> 212; 214 -> 185; 215 -> 112
      216 -> 99; 217 -> 105; 218 -> 18; 219 -> 44; 220 -> 215; 221 -> 97; 222 -> 184; 223 -> 209
      224 -> 94; 225 -> 252; 226 -> 16; 227 -> 211; 228 -> 141; 229 -> 100; 230 -> 121; 231 -> 230
      232 -> 42; 233 -> 113; 234 -> 4; 235 -> 219; 236 -> 138; 237 -> 172; 238 -> 54; 239 -> 34
      240 -> 60; 241 -> 120; 242 -> 73; 243 -> 182; 244 -> 85; 245 -> 129; 246 -> 222; 247 -> 248
      248 -> 59; 249 -> 82; 250 -> 226; 251 -> 28; 252 -> 228; 253 -> 107; 254 -> 9
      else -> 10
    }
  }
}
