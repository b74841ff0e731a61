/*
 * Tracks the Lux component adapters on the host and binds them to the controller connection.
 * luxifyComponent takes a Swing component out of its parent and puts it into a host dialog or
 * window. It leaves a placeholder behind and undoes both steps when the given lifetime ends.
 * register stores adapters under a fresh id and by window; bindIfPossible binds one only when a
 * controller connection exists, so attachConnection later binds every stored adapter. UI settings
 * and look-and-feel changes refresh the component trees of live adapters, and getAdapter,
 * getAdapterByWindow and wrapWindowToLxRef answer lookups from the two maps.
 */
package com.jetbrains.rdserver.lux.services

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettingsListener
import com.intellij.idea.AppMode
import com.intellij.openapi.MnemonicHelper
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.application.impl.LaterInvocator
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.impl.view.FontLayoutService
import com.intellij.openapi.wm.IdeFrame
import com.intellij.openapi.wm.ex.WindowManagerEx
import com.intellij.openapi.wm.impl.IdeFrameImpl
import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeFrame
import com.intellij.ui.components.JBLabel
import com.intellij.util.IJSwingUtilities
import com.intellij.util.containers.ContainerUtil
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxIdeFrameRef
import com.jetbrains.rd.ide.model.LxLuxWindowRef
import com.jetbrains.rd.ide.model.LxNonLuxWindowRef
import com.jetbrains.rd.ide.model.LxWindowRef
import com.jetbrains.rd.platform.codeWithMe.lux.LuxImageCache
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.ui.bindable.showingProperty
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.threading.coroutines.coroutineScope
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.adapter.LuxDialogAdapter
import com.jetbrains.rdserver.lux.adapter.LuxFrameAdapter
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import com.jetbrains.rdserver.lux.awt.LuxHostPanelDialog
import com.jetbrains.rdserver.lux.awt.LuxHostPanelWindow
import com.jetbrains.rdserver.lux.awt.LuxWindowWithAdapter
import java.awt.Component
import java.awt.Dialog
import java.awt.Frame
import java.awt.Window
import javax.swing.JComponent
import javax.swing.SwingConstants
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Application-level service that callers reach through getInstance; its subscriptions and adapter
 * entries are tied to the service lifetime or to the lifetimes callers pass in.
 */
@Service
internal class LuxHostService : LifetimedService() {
  private val logger = Logger.getInstance(LuxHostService::class.java)
  /**
   * Separate logger category, built from a decoded prefix plus the class name, used only to record
   * call stacks at trace level so they can be enabled apart from the main logger.
   */
  private val paranoidLogger = Logger.getInstance(
    decodeString(2071299210 + (-30458).toChar().code, -2071299210 + -(-31373).toChar().code, 133081785280788L.toInt()) +
    LuxHostService::class.java.name)

  /**
   * Set by postponeWelcomeFrameShowing and never reset here, so every later
   * showWelcomeFrameIfPostponed call, including each attachConnection, asks WelcomeFrame again.
   */
  private var welcomeFramePostponed = false
  /**
   * Source of adapter ids; register hands out 0, 1, 2 and so on, and ids are not reused while the
   * service lives.
   */
  private var componentCounter = 0
  /**
   * Adapters by id, read by getAdapter and iterated by attachConnection, updateUIForLuxComponents,
   * getMainWindow and getCurrentModalWindow.
   */
  private val adapters = HashMap<Int, LuxComponentAdapter>()
  /**
   * Same adapters keyed by their window, backing getAdapterByWindow and wrapWindowToLxRef.
   */
  private val windowToAdapter = HashMap<Window, LuxComponentAdapter>()
  val imageCache = LuxImageCache.Backend()
  /**
   * Weak set, so marking a window with doNotLuxifyWindow does not keep it reachable after it is
   * otherwise gone.
   */
  private val ignoredWindows = ContainerUtil.createWeakSet<Window>()

  val lifetime: Lifetime
    get() = serviceLifetime

  init {
    val seed = 133081785280788L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(2071299210 + (-30453).toChar().code, 2071299210 + 31721, seed))

    // Both listeners only trigger a refresh; subscribing with the service lifetime ends them when
    // the service is disposed.
    ApplicationManager.getApplication().messageBus
      .subscribe(lifetime, UISettingsListener.TOPIC, UISettingsListener {
        updateUIForLuxComponents()
      })

    ApplicationManager.getApplication().messageBus
      .subscribe(lifetime, LafManagerListener.TOPIC, LafManagerListener {
        updateUIForLuxComponents()
      })

    // Evicted image items are handled on the EDT with any modality, so the removal also runs while
    // a modal dialog is open.
    imageCache.onItemsRemoved { items ->
      lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        RemoveCachedItems(items).invoke(this)
      }
    }
  }

  /**
   * Only records the request; the frame is shown later through showWelcomeFrameIfPostponed.
   */
  fun postponeWelcomeFrameShowing() {
    val seed = 140601418164651L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(-1368764010 - 17519, 1368764010 + 3213, seed))
    welcomeFramePostponed = true
  }

  fun showWelcomeFrameIfPostponed() {
    if (!welcomeFramePostponed) return
    val seed = 27963865858181L.toInt()
    if (logger.isTraceEnabled) logger.trace(decodeString(666228810 - (-19392).toChar().code, -666228810 - -29518, seed))
    WelcomeFrame.showIfNoProjectOpened()
  }

  /**
   * Non-controller connections are reported as errors and ignored. A controller connection binds
   * every adapter registered while bindIfPossible still had no connection to bind to.
   */
  internal fun attachConnection(connection: LuxHostConnection) {
    val seed = 43474134992527L.toInt()
    if (!connection.isControllerConnection) {
      logger.error(decodeString(-476046240 - -1446, 476046240 + 6029, seed))
      return
    }

    showWelcomeFrameIfPostponed()

    if (logger.isTraceEnabled) {
      logger.trace(decodeString(-476046240 - -1447, -476046240 - 4607, seed) + connection)
    }

    for (it in adapters.values) {
      bindIfPossible(it)
    }
  }

  /**
   * Without a controller connection there is nobody to render for, so nothing is refreshed.
   * Otherwise trees are updated under that session's client id.
   */
  private fun updateUIForLuxComponents() {
    val seed = 14274825564021L.toInt()
    val baseConnection = LuxHostConnection.getControllerInstance()
    if (baseConnection == null) {
      if (logger.isTraceEnabled) logger.trace(decodeString(1645714920 - 4585, -1645714920 - 36, seed))
      return
    } else if (logger.isTraceEnabled) {
      logger.trace(decodeString(1645714920 - 4616, -1645714920 - -5640, seed))
    }

    ClientId.withExplicitClientId(baseConnection.session.clientId) {
      // Iterates a copy, so the loop stays valid if updating a tree registers or drops an adapter.
      for (it in adapters.values.toList()) {
        // Entries can remain in the map after their lifetime ends, so dead adapters are skipped
        // rather than updated.
        if (!it.lifetime.isAlive) continue

        IJSwingUtilities.updateComponentTreeUI(it.window)
      }
    }
  }

  /**
   * IDE frame windows and windows passed to doNotLuxifyWindow are never bound, whatever connection
   * exists.
   */
  private fun LuxComponentAdapter.shouldBindAdapter(): Boolean {
    val window = this.window
    return !(window is IdeFrameImpl || window in ignoredWindows)
  }

  /**
   * Affects only later bindIfPossible calls; an adapter already bound for this window stays bound.
   */
  fun doNotLuxifyWindow(window: Window) {
    val seed = 133486978873173L.toInt()
    if (logger.isTraceEnabled) {
      logger.trace(decodeString(604625910 + (-18484).toChar().code, 604625910 + (-18343).toChar().code, seed) + window)
    }
    ignoredWindows.add(window)
  }

  /**
   * Hosts the component in a LuxHostPanelDialog by default, or in a LuxHostPanelWindow when
   * useDialogHost is false. Returns the host's adapter. The owner is explicitOwner, else the
   * original parent's window, else the topmost modal dialog, else a visible frame. All changes are
   * reverted when lifetime terminates.
   */
  fun luxifyComponent(
    lifetime: Lifetime,
    component: Component,
    fosterParent: Component? = null,
    explicitOwner: Window? = null,
    trackVisibility: Boolean = false,
    useDialogHost: Boolean = true,
    layoutSource: LuxLayoutSource = LuxLayoutSource.Frontend,
  ): LuxPanelAdapter {
    val seed = 101767264607405L.toInt()
    // A dead lifetime is only logged; the method still builds and returns a host.
    if (lifetime.isNotAlive) {
      logger.error(decodeString(1985448360 + 11926, 1985448360 + 27665, seed))
    }

    if (logger.isTraceEnabled) logger.trace(decodeString(1985448360 + 11927, 1985448360 + 14451, seed) + component)
    // Records the caller's stack when the separate trace category is on.
    if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())

    val originalParent = component.parent
    // Only a component that has a parent gets a placeholder; that placeholder later drives
    // visibility tracking, so parentless components cannot track visibility.
    val originalVisibilityTrack = if (originalParent != null) substituteComponent(lifetime, component) else null
    MnemonicHelper.init(component)

    val originalParentWindow = if (originalParent != null) SwingUtilities.windowForComponent(originalParent) else null
    // The check reports hosting inside an existing Lux host window but does not stop it.
    logger.assertTrue(originalParentWindow !is LuxWindowWithAdapter, decodeString(1985448360 + 11912, -1985448360 - 18752, seed))

    // Without an explicit owner or an original parent window, the topmost modal dialog becomes the owner
    val actualExplicitOwner = explicitOwner ?: originalParentWindow ?: LaterInvocator.getCurrentModalEntities().filterIsInstance<Dialog>().lastOrNull()

    // A dialog needs a Frame or Dialog owner, so another owner kind falls back to a visible frame;
    // the plain window host accepts any Window owner.
    val popup = if (useDialogHost) {
      val dialogOwner = actualExplicitOwner as? Frame ?: actualExplicitOwner as? Dialog ?: fallbackParentWindow()
      LuxHostPanelDialog(lifetime, dialogOwner, component, originalParent, layoutSource)
    } else {
      LuxHostPanelWindow(lifetime, actualExplicitOwner ?: fallbackParentWindow(), component, originalParent, layoutSource)
    }

    if (logger.isTraceEnabled) {
      logger.trace(decodeString(1985448360 + 11914, 1985448360 + 17093, seed) + popup +
                   decodeString(1985448360 + 11915, 1985448360 + 6213, seed) + explicitOwner +
                   decodeString(1985448360 + 11916, -1985448360 - 19595, seed) + popup.parent)
    }

    // With no controller connection yet, binding is skipped here.
    bindIfPossible(popup.adapter)
    // The foster parent defaults to the original parent, so lookups from the popup can still reach
    // the component's former place; it is cleared before disposal on termination.
    UIUtil.setFosterParent(popup, fosterParent ?: originalParent)

    // Components that had a parent are restored by substituteComponent's closing block. Here only
    // parentless ones are detached from the disposed popup's tree.
    lifetime.onTerminationIfAlive {
      val disposeSeed = 83146224686375L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(47185200 + 29787, 47185200 + 18719, disposeSeed) + popup +
                     decodeString(47185200 + 29784, -47185200 - 20594, disposeSeed) + component)
      }
      UIUtil.setFosterParent(popup, null)
      popup.dispose()

      if (originalParent == null) {
        if (SwingUtilities.isDescendingFrom(component, popup)) {
          component.parent.remove(component)
        }
      }
    }

    // Example: when the placeholder's tab is hidden, it stops showing, visible becomes false and
    // the popup content pane is hidden until it shows again.
    if (trackVisibility && originalVisibilityTrack != null) {
      originalVisibilityTrack.showingProperty().advise(lifetime) { visible ->
        val visibilitySeed = 94247088386607L.toInt()
        if (logger.isTraceEnabled) {
          val negation = if (!visible) decodeString(1674026040 - (-14921).toChar().code, 1674026040 - (-13957).toChar().code, visibilitySeed) else ""
          logger.trace(decodeString(1674026040 - (-14926).toChar().code, -1673894970 + -(-3540).toChar().code, visibilitySeed) + component +
                       decodeString(1674026040 - (-14927).toChar().code, -1674026040 - -(-13098).toChar().code, visibilitySeed) + negation +
                       decodeString(1674026040 - (-14924).toChar().code, -1673894970 + -(-3188).toChar().code, visibilitySeed))
        }
        popup.contentPane.isVisible = visible
      }
    }

    return popup.adapter
  }

  /**
   * Owner used when neither explicitOwner, the original parent's window nor a modal dialog gives a
   * suitable one.
   */
  private fun fallbackParentWindow() = WindowManagerEx.getInstanceEx().findVisibleFrame()

  /**
   * The opening block runs now only if the lifetime is alive and swaps the component for the
   * placeholder. The closing block runs on termination under the local client id and puts the
   * component back.
   */
  private fun substituteComponent(lifetime: Lifetime, component: Component): Component {
    // The component moves into a host window, so a placeholder keeps its place in the original parent
    val placeholder = generatePlaceholder(component)
    val originalWidgetParent = component.parent

    lifetime.bracketIfAlive({
      val openSeed = 13984964882797L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-551411490 - -29929, -551411490 - -(-21250).toChar().code, openSeed) + component)
      }

      (component as? JComponent)?.putClientProperty(decodeString(-551411490 - -29946, -551411490 - -(-21913).toChar().code, openSeed), true)
      placeholder.putClientProperty(decodeString(-551411490 - -29947, 551411490 - (-23561).toChar().code, openSeed), true)
      // A Swing component has one parent, so it must leave the original container before the host
      // window can take it.
      originalWidgetParent.remove(component)
      originalWidgetParent.add(placeholder)
    }, {
      ClientId.withExplicitClientId(ClientId.localId) {
        val closeSeed = 31271952078359L.toInt()
        if (logger.isTraceEnabled) logger.trace(decodeString(-295169640 - 7928, -295169640 - 21184, closeSeed) + component)
        component.parent?.remove(component)
        // The component is returned only if the placeholder still sits in the original container.
        // If that container dropped the placeholder meanwhile, the component stays detached.
        if (placeholder.parent == originalWidgetParent) {
          originalWidgetParent.remove(placeholder)
          originalWidgetParent.add(component)
        }
        (component as? JComponent)?.putClientProperty(decodeString(-295169640 - 7925, 295169640 + 28137, closeSeed), null)
        placeholder.putClientProperty(decodeString(-295169640 - 7925, 295169640 + 28137, closeSeed), null)
      }
    })

    return placeholder
  }

  /**
   * Copies bounds and background so the placeholder takes up the same area and colour as the
   * component it replaces, showing a centred bundle message.
   */
  private fun generatePlaceholder(component: Component): JComponent {
    val seed = 84788239060026L.toInt()
    val labelText = SplitBackendBundle.message(decodeString(-1289597730 + -(-7108).toChar().code, -1289728800 - -(-14986).toChar().code, seed))
    val label = JBLabel(labelText).apply {
      horizontalAlignment = SwingConstants.CENTER
    }
    val panel = JBUI.Panels.simplePanel(label)
    panel.bounds = component.bounds
    panel.background = component.background
    return panel
  }

  /**
   * Returns the new id and keys the adapter by id and by window for the given lifetime; the first
   * call returns 0, the next 1.
   */
  fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = componentCounter++
    adapters.addUnique(lifetime, id, adapter)
    windowToAdapter.addUnique(lifetime, adapter.window, adapter)
    return id
  }

  /**
   * Leaves the adapter unbound when it is excluded or no controller connection exists, logging the
   * stack on the separate category in the latter case.
   */
  fun bindIfPossible(adapter: LuxComponentAdapter) {
    if (adapter.shouldBindAdapter()) {
      val connection = LuxHostConnection.getControllerInstance()
      if (connection == null) {
        val seed = 54803990722454L.toInt()
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(-208008090 - 31029, -208008090 - 3348, seed) + adapter +
                       decodeString(-208008090 - 31030, -208008090 - 8548, seed))
        }
        if (paranoidLogger.isTraceEnabled) paranoidLogger.trace(Throwable())
        return
      }
      adapter.bindTo(connection)
    }
  }

  /**
   * Windows never registered, or removed with their lifetime, give null.
   */
  fun getAdapterByWindow(window: Window?): LuxComponentAdapter? = windowToAdapter[window]

  /**
   * Branch order matters: IDE frames and any other Frame are checked before the adapter lookup. So
   * only non-frame windows such as a registered host dialog yield LxLuxWindowRef with the
   * adapter's luxId, and unregistered windows give a non-Lux ref.
   */
  fun wrapWindowToLxRef(window: Window?): LxWindowRef? {
    val adapter = windowToAdapter[window]
    return when {
      window == null -> null
      window is IdeFrame -> LxIdeFrameRef()
      window is Frame -> LxNonLuxWindowRef()
      adapter != null -> LxLuxWindowRef(adapter.luxId)
      else -> LxNonLuxWindowRef()
    }
  }

  fun getAdapter(id: Int): LuxComponentAdapter? = adapters[id]

  companion object {
    // Packed string constants of the service, unpacked once and decoded on first use
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(51).also { table ->
      val next = unpackStrings(table, 0, "", 16, 72, intArrayOf(37, 1, 106, 15, 124, 70, 65))
      // Continues filling the table at the slot the previous call returned.
      unpackStrings(table, next, "", 30, 126, intArrayOf(37, 1, 106, 15, 124, 70, 65))
    }
    /**
     * Lazy cache parallel to encodedStrings; decode fills a slot on first use.
     */
    private val decodedStrings = arrayOfNulls<String>(51)

    private val encodedCompanionStrings: Array<String?> = arrayOfNulls<String>(3).also { table ->
      unpackStrings(table, 0, "", 20, 118, intArrayOf(35, 104, 51, 84, 108, 70, 78))
    }
    private val decodedCompanionStrings = arrayOfNulls<String>(3)

    /**
     * Indexed by the low byte of an entry's first char, so it holds 256 values.
     */
    private val STRING_SHIFTS = intArrayOf(
      82, 173, 163, 232, 93, 42, 112, 153, 222, 250,
      144, 188, 206, 48, 63, 32, 129, 110, 27, 119,
      45, 23, 56, 90, 7, 75, 52, 6, 174, 216,
      66, 88, 103, 22, 116, 104, 86, 249, 85, 102,
      10, 20, 170, 220, 105, 124, 30, 214, 164, 247,
      185, 209, 168, 142, 207, 120, 97, 13, 162, 87,
      106, 202, 61, 9, 200, 140, 156, 254, 148, 107,
      78, 72, 136, 60, 158, 24, 33, 165, 181, 183,
      65, 204, 176, 167, 115, 237, 62, 69, 244, 171,
      100, 53, 133, 99, 223, 248, 59, 147, 39, 135,
      154, 83, 175, 197, 11, 14, 0, 128, 192, 169,
      160, 231, 143, 37, 41, 70, 194, 1, 150, 123,
      149, 8, 117, 226, 36, 50, 16, 18, 125, 157,
      246, 253, 44, 255, 111, 195, 190, 118, 251, 76,
      243, 55, 242, 180, 178, 94, 161, 155, 43, 108,
      114, 199, 240, 218, 177, 71, 126, 58, 130, 2,
      201, 138, 152, 95, 205, 172, 15, 79, 141, 54,
      73, 212, 47, 121, 109, 25, 19, 49, 137, 159,
      241, 3, 91, 230, 225, 64, 236, 74, 227, 191,
      98, 228, 17, 184, 89, 229, 127, 131, 46, 215,
      189, 57, 219, 217, 84, 213, 179, 68, 145, 221,
      101, 21, 235, 96, 233, 224, 132, 198, 26, 92,
      134, 31, 166, 203, 29, 40, 77, 67, 234, 187,
      81, 252, 5, 193, 113, 210, 12, 151, 28, 245,
      208, 51, 122, 35, 34, 80, 182, 238, 211, 196,
      186, 38, 146, 139, 4, 239
    )

    /**
     * Shift table for the companion strings, indexed the same way as STRING_SHIFTS.
     */
    private val COMPANION_STRING_SHIFTS = intArrayOf(
      60, 133, 105, 154, 82, 63, 166, 5, 139, 220,
      103, 92, 38, 177, 10, 188, 125, 85, 113, 8,
      28, 169, 142, 146, 80, 150, 156, 14, 192, 74,
      44, 175, 222, 6, 104, 18, 196, 189, 108, 207,
      118, 97, 251, 236, 194, 127, 209, 68, 1, 111,
      140, 234, 78, 178, 40, 13, 100, 174, 244, 58,
      45, 96, 141, 11, 39, 182, 157, 225, 245, 62,
      106, 102, 64, 152, 27, 215, 122, 110, 53, 163,
      168, 240, 233, 34, 249, 200, 7, 137, 173, 183,
      242, 12, 65, 155, 243, 151, 59, 22, 180, 134,
      255, 136, 158, 241, 124, 184, 49, 126, 193, 149,
      254, 88, 26, 153, 54, 19, 211, 181, 232, 98,
      77, 164, 95, 238, 231, 216, 172, 117, 205, 248,
      160, 50, 239, 3, 190, 235, 165, 84, 218, 69,
      250, 21, 17, 128, 70, 176, 0, 71, 162, 214,
      199, 42, 198, 48, 90, 132, 204, 101, 73, 9,
      170, 191, 201, 76, 123, 86, 56, 167, 121, 32,
      79, 237, 202, 247, 229, 195, 252, 61, 230, 114,
      185, 109, 129, 144, 51, 23, 47, 87, 29, 145,
      223, 138, 246, 197, 20, 15, 43, 66, 159, 143,
      187, 91, 227, 33, 55, 226, 116, 2, 107, 16,
      130, 119, 24, 115, 41, 217, 224, 161, 75, 253,
      213, 81, 57, 93, 83, 228, 219, 46, 120, 148,
      179, 135, 210, 203, 206, 171, 36, 35, 67, 131,
      89, 212, 31, 147, 94, 186, 112, 72, 52, 30,
      25, 37, 208, 99, 221, 4
    )

    /**
     * Runs once when the class is initialized; on a remote dev host it wraps the current
     * FontLayoutService with LuxFontLayoutService.
     */
    init {
      if (AppMode.isRemoteDevHost()) {
        FontLayoutService.setInstance(LuxFontLayoutService(FontLayoutService.getInstance()))
      }
    }

    /**
     * Throws with the class name, class loader and current client id instead of returning null
     * when the service is not available.
     */
    @JvmStatic
    fun getInstance(): LuxHostService {
      val seed = 45145304439391L.toInt()
      val c = LuxHostService::class.java
      return (ApplicationManager.getApplication().getService(c)
              ?: throw RuntimeException(decodeCompanionString(903203370 + 6598, 903203370 + 3274, seed) + c.name +
                                        decodeCompanionString(903203370 + 6599, -903203370 - 4923, seed) + c.classLoader +
                                        decodeCompanionString(903203370 + 6600, 903203370 - 754, seed) +
                                        ClientId.currentOrNull + ")"))
    }

    // Splits a packed blob into length-prefixed entries; returns the next free slot of the target
    private fun unpackStrings(target: Array<String?>, start: Int, packed: String, firstLength: Int, seed: Int, mix: IntArray): Int {
      var index = start
      var position = 0
      var length = firstLength
      while (packed.isNotEmpty()) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // The index restarts at each entry, so every entry uses the same seven-value mixing
          // pattern from its own first char.
          chars[i] = (chars[i].code xor (seed xor mix[i % 7])).toChar()
        }
        target[index++] = String(chars).intern()
        position += length
        // Stops once the blob is consumed; otherwise the char after an entry gives the next
        // entry's length.
        if (position >= packed.length) return index
        length = packed[position].code
        position++
      }
      return index
    }

    /**
     * Both wrappers share decode and differ only in their tables and mask.
     */
    private fun decodeString(selector: Int, salt: Int, seed: Int): String =
      decode(encodedStrings, decodedStrings, STRING_SHIFTS, 0xffffa485.toInt(), selector, salt, seed)

    private fun decodeCompanionString(selector: Int, salt: Int, seed: Int): String =
      decode(encodedCompanionStrings, decodedCompanionStrings, COMPANION_STRING_SHIFTS, 0x79af, selector, salt, seed)

    private fun decode(encoded: Array<String?>, decoded: Array<String?>, shifts: IntArray, mask: Int,
                       selector: Int, salt: Int, seed: Int): String {
      // The low 16 bits of selector xor seed xor mask pick the slot. A cached result is returned,
      // so each slot is decoded once.
      val index = (selector xor seed xor mask) and 0xffff
      decoded[index]?.let { return it }
      val chars = (encoded[index] ?: return "").toCharArray()
      // The entry's first char chooses the shift applied to both starting keys.
      val shift = shifts[chars[0].code and 0xff]
      val mixed = salt xor seed
      // The low byte of salt xor seed starts the key for even positions and the next byte the key
      // for odd positions, each lowered by the shift and wrapped into 0 to 255.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three within a byte and mixed with the decoded char. For
          // example, key 1 rotates to 32 and, after decoding 65, becomes 97, so each char depends
          // on earlier ones at the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Stores the interned result so later calls with the same slot return it directly.
      val result = String(chars).intern()
      decoded[index] = result
      return result
    }
  }

  /**
   * Picks the first frame adapter with an IdeFrameImpl window in HashMap order, so with several
   * such adapters the choice is not specified.
   */
  fun getMainWindow(): LuxFrameAdapter? {
    return adapters.values.filterIsInstance<LuxFrameAdapter>().filter { it.window is com.intellij.openapi.wm.impl.IdeFrameImpl }.firstOrNull()
  }


  /**
   * Returns the first modal dialog adapter in HashMap order, which is not necessarily the topmost
   * one.
   */
  fun getCurrentModalWindow(): LuxDialogAdapter? {
    return adapters.values.filterIsInstance<LuxDialogAdapter>().filter { it.isModal }.firstOrNull()
  }
}
