/*
 * Hosts the backend side of a remote settings dialog for one client session and an optional
 * project, and publishes a RemoteSettingsSession into the protocol's remote settings model under a
 * key built from the project's id. bind triggers the first refresh unless the guard is enabled,
 * and subscribes to dynamic plugin events. requestRefresh and refreshRemoteSettingsModel replace a
 * session only once the old one reports it can be disposed. createNewSession builds the
 * configurables for the controller client, and initConfigurableModel wires each configurable
 * model's apply, reset, modification check and content to the backend Configurable and its cached
 * Swing component. A static guard flag short-circuits many of these paths, and log and UI strings
 * come from encrypted tables that decrypt decodes on demand.
 */
package com.jetbrains.rdserver.options

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DataManager
import com.intellij.ide.plugins.DynamicPluginListener
import com.intellij.openapi.actionSystem.DataProvider
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurationException
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import com.intellij.openapi.options.ex.Settings
import com.intellij.openapi.options.newEditor.SettingsTreeView
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.HtmlBuilder
import com.intellij.openapi.util.text.HtmlChunk
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsModel
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.codeWithMe.model.remoteSettingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rd.util.threading.coroutines.coroutineScope
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.util.IdentityHashMap
import java.util.concurrent.atomic.AtomicBoolean
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Everything is tied to lifetime: coroutines run in its scope, advise subscriptions end with it,
 * and the message bus connection uses a disposable nested in it.
 */
class BackendRemoteSettingsHost(
  private val lifetime: Lifetime,
  private val project: Project?,
  val session: ClientAppSession,
) {
  /**
   * Hosts for the same project id build equal keys, so a new session overwrites the previous entry
   * in remoteSettingsSessions; a null project gives a key with a null id.
   */
  val key: RemoteSettingsSessionKey = RemoteSettingsSessionKey(project?.rdProjectId)

  /**
   * Read through the session's protocol on every access rather than stored.
   */
  val model: RemoteSettingsModel
    get() = session.protocol.remoteSettingsModel

  /**
   * The refresh runs on the EDT because it touches the protocol model and may create Swing
   * components. The listener subscription is made after it in the same coroutine and is
   * disconnected when lifetime ends.
   */
  fun bind(): Job = lifetime.coroutineScope.launch {
    if (isGuardDisabled()) {
      withContext(Dispatchers.EDT) {
        refreshRemoteSettingsModel()
      }
    }

    ApplicationManager.getApplication().messageBus
      .connect(lifetime.createNestedDisposable())
      .subscribe(DynamicPluginListener.TOPIC, createDynamicPluginListener())
  }

  /**
   * Returns the cached component for this exact configurable instance. It creates and caches one
   * through ConfigurableCardPanel only when createIfNeeded is true and nothing is cached yet. With
   * the guard enabled it never creates anything, so a miss returns null, which createComponent
   * turns into empty content.
   */
  fun getComponent(configurable: Configurable, createIfNeeded: Boolean): JComponent? {
    val jComponent = initializedConfigurables[configurable]
    if (isGuardEnabled()) {
      return jComponent
    }
    if (jComponent != null || !createIfNeeded) {
      return jComponent
    }

    val newComponent = ConfigurableCardPanel.createConfigurableComponent(configurable)
    initializedConfigurables[configurable] = newComponent
    return newComponent
  }

  /**
   * Keys are compared by identity, so two equal but distinct configurable instances get separate
   * components. Entries stay until disposeComponents clears them after apply or cancel.
   */
  private val initializedConfigurables: IdentityHashMap<Configurable, JComponent> = IdentityHashMap()

  /**
   * True while a refresh coroutine is queued but has not started; it is only consulted when the
   * guard is disabled.
   */
  private val isRefreshRequested = AtomicBoolean(false) // debouncing for requests
  /**
   * With the guard disabled, calls that arrive before the queued coroutine runs are dropped; for
   * example, three calls in a row launch one refresh. The flag is cleared on the EDT just before
   * refreshing, so a call made during the refresh queues another one. With the guard enabled,
   * every call launches a coroutine that returns at once.
   */
  fun requestRefresh() {
    if (isGuardDisabled()) {
      if (!isRefreshRequested.compareAndSet(false, true)) return
    }
    lifetime.coroutineScope.launch(Dispatchers.EDT) {
      if (isGuardEnabled()) return@launch

      isRefreshRequested.set(false)
      refreshRemoteSettingsModel()
    }
  }

  /**
   * Handles four cases for the entry under key: none exists, it can be replaced, it is in use and
   * not yet scheduled for disposal, or it is already waiting for disposal.
   */
  private suspend fun refreshRemoteSettingsModel() {
    val stringSeed = 13444670766804L.toInt()
    val existingSession = model.remoteSettingsSessions[key]
    // No session yet, so a fresh one is published.
    if (existingSession == null) {
      LOG.trace(decryptString(1423142605, -1423142961, stringSeed))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    // The client has released the old session, so it is simply replaced.
    if (existingSession.canBeDisposed.value) {
      LOG.trace(decryptString(1423142602, -1423125761, stringSeed))
      model.remoteSettingsSessions[key] = createNewSession()
      return
    }
    // The old session is still in use. It is marked as planned for disposal and stays in place
    // while this waits for canBeDisposed to change.
    if (!existingSession.plannedToDispose.value) {
      LOG.trace(decryptString(1423142603, 1423120888, stringSeed))
      existingSession.plannedToDispose.set(true)
      existingSession.canBeDisposed.advise(lifetime) { needToRefresh ->
        val lambdaSeed = 71608838015228L.toInt()
        LOG.trace(decryptString(-1151723275, -1151697982, lambdaSeed) + needToRefresh)
        // With the guard disabled, a false value means the session is still in use and nothing is
        // requested. A true value requests a refresh, which then takes the canBeDisposed branch
        // above.
        if (isGuardDisabled() && !needToRefresh) return@advise
        if (isGuardDisabled()) {
          LOG.trace(decryptString(-1151723278, 1151719117, lambdaSeed))
        }
        requestRefresh()
      }
      return
    }
    // The session is already planned for disposal but not yet disposable. An earlier call set up
    // the listener, so only a trace is logged.
    LOG.trace(decryptString(1423142600, -1423137929, stringSeed))
  }

  /**
   * Runs on Dispatchers.Default and returns an empty session for non-controller clients or when
   * the guard is enabled. For the controller it fills the session from BackendConfigurablesStorage
   * and wires the session's signals. Those subscriptions live as long as lifetime, not as long as
   * the returned session.
   */
  suspend fun createNewSession(): RemoteSettingsSession = withContext(Dispatchers.Default) {
    if (isGuardEnabled() || !session.isController) {
      // Only the controller gets a populated settings session
      return@withContext RemoteSettingsSession(emptyList(), emptyList())
    }

    val configurablesStorage = BackendConfigurablesStorage(project)
    val remoteSettingsSession = RemoteSettingsSession(
      configurablesStorage.getConfigurablesInfos(),
      configurablesStorage.groupInfos
    )

    // Collects every configurable whose model the client opened. Apply checks only these for
    // modifications, and both apply and cancel empty the set.
    val probablyChangedConfigurables = mutableSetOf<UnnamedConfigurable>()

    val configurableGroup = configurableGroup(configurablesStorage)

    val mySettingsConfigurable = mySettingsConfigurable(
      remoteSettingsSession,
      backendRemoteSettingsHost = this@BackendRemoteSettingsHost,
      probablyChangedConfigurables,
      listOf(configurableGroup),
    )

    // An invisible panel passed as the data context of transferred components, so data lookups
    // through it can resolve Settings.KEY to mySettingsConfigurable.
    val dataContextPanel = JPanel()

    // bracketIfAlive registers the provider only if lifetime is still alive, and removes it when
    // lifetime terminates.
    lifetime.bracketIfAlive({
      DataManager.registerDataProvider(dataContextPanel,
                                       DataProvider { key ->
                                         when {
                                           Settings.KEY.`is`(key) -> mySettingsConfigurable
                                           else -> null
                                         }
                                       })
    }, {
      DataManager.removeDataProvider(dataContextPanel)
    })

    // Apply commits the modified configurables before forgetting them and disposing their UI.
    remoteSettingsSession.apply.advise(lifetime) {
      applyChangesIfNeed(probablyChangedConfigurables)
      probablyChangedConfigurables.clear()
      disposeComponents()
    }

    // Cancel disposes the UI without applying anything.
    remoteSettingsSession.cancel.advise(lifetime) {
      probablyChangedConfigurables.clear()
      disposeComponents()
    }

    val spotlightsManager =
      BackendSpotlightsManager(project, listOf(configurableGroup), remoteSettingsSession, lifetime, lifetime.coroutineScope)

    // Called once for each configurable model the client adds, with a lifetime that ends when that
    // entry is removed. An id unknown to the storage gets an error label instead of a component.
    remoteSettingsSession.configurablesModels.view(lifetime) { configurableModelLifetime, configurableId, configurableModel ->
      val configurable = configurablesStorage.getConfigurable(configurableId)
      if (configurable == null) {
        showConfigurableNotFoundError(configurableId, configurableModel, configurableModelLifetime)
        return@view
      }
      probablyChangedConfigurables.add(configurable)
      initConfigurableModel(configurableModel, configurable, configurableModelLifetime, spotlightsManager, dataContextPanel)
    }

    LOG.trace(SessionStrings.get(2132675263, -2132678126, 140653721684154L.toInt()))

    remoteSettingsSession
  }

  /**
   * Each handler runs backend code under ClientId.localId, so the configurable acts for the local
   * client. All subscriptions end with configurableModelLifetime.
   */
  private fun initConfigurableModel(
    configurableModel: ConfigurableModel,
    configurable: Configurable,
    configurableModelLifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent,
  ) {
    val configurableComponent = ClientId.withExplicitClientId(ClientId.localId) {
      getComponent(configurable, true)
    }

    configurableModel.apply.advise(configurableModelLifetime) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      } catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
    }
    configurableModel.reset.advise(configurableModelLifetime) {
      ClientId.withExplicitClientId(ClientId.localId) {
        configurable.reset()
      }
    }
    // checkIsModified is a request signal, and the answer is pushed back through the isModified
    // property.
    configurableModel.checkIsModified.advise(configurableModelLifetime) {
      val isModified = ClientId.withExplicitClientId(ClientId.localId) {
        configurable.isModified
      }
      configurableModel.isModified.set(isModified)
    }

    configurableModel.contentComponent.viewNotNull(configurableModelLifetime) { lt, msg ->
      createComponent(msg, configurable, configurableComponent, lt, spotlightsManager, dataContextPanel)
    }

    // The top component model is wired only when the configurable provides a top component.
    val topComponentProvider = configurable.asTopComponentProvider()
    if (topComponentProvider != null) {
      configurableModel.topComponentModel.viewNotNull(configurableModelLifetime) { lt, msg ->
        createComponent(msg, topComponentProvider, lt)
      }
    }
  }

  /**
   * Logs an error and shows the message as a label in every non-null content component the client
   * sets for this model, until lifetime ends.
   */
  private fun showConfigurableNotFoundError(
    configurableId: String,
    configurableModel: ConfigurableModel,
    lifetime: Lifetime,
  ) {
    val errorMessage = SplitBackendBundle.message(decryptString(443367702, 443372984, 17884687175940L.toInt()), configurableId)
    LOG.error(errorMessage)
    configurableModel.contentComponent.advise(lifetime) {
      if (it != null) {
        val errorContent = BeControlConfigurableComponentContent(errorMessage.label())
        it.content.set(errorContent)
      }
    }
  }


  /**
   * Publishes empty content when no Swing component exists. Otherwise it installs the spotlight
   * painter on the same lifetime and publishes a direct-transfer control that wraps the component.
   */
  private fun createComponent(
    componentModel: ConfigurableComponent,
    configurable: Configurable,
    configurableComponent: JComponent?,
    lifetime: Lifetime,
    spotlightsManager: BackendSpotlightsManager,
    dataContextPanel: JComponent,
  ) {
    if (configurableComponent == null) {
      val configurableComponentContent = EmptyConfigurableComponentContent()
      componentModel.content.set(configurableComponentContent)
      return
    }
    spotlightsManager.installSpotlightPainter(configurableComponent, configurable, lifetime)

    val control = createDirectTransferComponent(lifetime, session, configurableComponent, dataContextComponent = dataContextPanel)
    (SwingUtilities.getWindowAncestor(configurableComponent) as? JDialog)?.rootPane?.putClientProperty(SETTINGS_HOST_WINDOW_KEY, true)
    val configurableComponentContent = BeControlConfigurableComponentContent(control)
    componentModel.content.set(configurableComponentContent)
  }


  /**
   * The controller model is created and published first, so the controller handed to the provider
   * is bound to it before the center component is built and transferred.
   */
  private fun createComponent(
    componentModel: TopComponentModel,
    topComponentProvider: Configurable.TopComponentProvider,
    lifetime: Lifetime,
  ) {
    val topControllerModel = TopComponentControllerModel()
    componentModel.topComponentControllerModel.set(topControllerModel)

    val topComponentController = topComponentController(topControllerModel, lifetime, this)
    val topComponent = topComponentProvider.getCenterComponent(topComponentController)

    val topControl = createDirectTransferComponent(lifetime, session, topComponent)
    componentModel.topComponent.set(topControl)
  }

  /**
   * Releases the UI of every cached configurable and empties the cache, so later requests create
   * fresh components. With the guard enabled it stops after the first one and keeps the cache.
   */
  private fun disposeComponents() {
    for (configurable in initializedConfigurables.keys) {
      configurable.disposeUIResources()
      if (isGuardEnabled()) {
        return
      }
    }
    initializedConfigurables.clear()
  }

  /**
   * Filters the opened configurables by isModified, applies each one that passes, and times both
   * phases for the log. A configurable whose isModified throws is counted as unmodified and
   * skipped.
   */
  private fun applyChangesIfNeed(probablyChangedConfigurables: MutableSet<UnnamedConfigurable>) {
    val stringSeed = 139511387801817L.toInt()
    val checkModifiedStartTime = System.currentTimeMillis()

    var isModifiedFailed = 0
    val changedConfigurables = probablyChangedConfigurables.filter {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          it.isModified
        }
      } catch (e: Throwable) {
        isModifiedFailed++
        LOG.error(e)
        false
      }
    }

    val applyStartTime = System.currentTimeMillis()
    var applyFailed = 0
    for (configurable in changedConfigurables) {
      try {
        ClientId.withExplicitClientId(ClientId.localId) {
          configurable.apply()
        }
      }
      catch (e: ConfigurationException) {
        LOG.warn(e)
        showOnApplyExceptionMessage(e, configurable)
      }
      catch (e: Throwable) {
        applyFailed++
        LOG.error(e)
      }
      if (isGuardEnabled()) break
    }
    val endTime = System.currentTimeMillis()

    // applyTime reduces to endTime minus applyStartTime. For example, start 1000, apply start 1150
    // and end 2400 give checkModifiedTime 150 and applyTime 1250.
    val checkModifiedTime = applyStartTime - checkModifiedStartTime
    val applyTime = endTime - checkModifiedStartTime - checkModifiedTime

    val message = decryptString(-2034886455, -2034883519, stringSeed) + checkModifiedTime +
                  decryptString(-2034886456, -2034884524, stringSeed) + applyTime +
                  decryptString(-2034886449, 2034863592, stringSeed) + probablyChangedConfigurables.size +
                  decryptString(-2034886450, -2034864972, stringSeed) + changedConfigurables.size +
                  decryptString(-2034886451, -2034881234, stringSeed) + applyFailed +
                  decryptString(-2034886452, -2034869188, stringSeed) + applyFailed

    // If either phase exceeds its limit, 100 ms for checks or 1000 ms for apply, the log level
    // rises to warn; the example above warns because 150 exceeds 100.
    if (isGuardDisabled() && (checkModifiedTime > 100L || applyTime > 1000L)) {
      LOG.warn(decryptString(-2034886445, 2034860786, stringSeed) + message)
    }
    else {
      LOG.trace(message)
    }
  }

  /**
   * Builds an HTML body from a heading line plus the exception's own HTML and shows it as an error
   * dialog. The dialog uses the project derived from the configurable, else the first project
   * session's project, else none.
   */
  private fun showOnApplyExceptionMessage(e: ConfigurationException, configurable: UnnamedConfigurable) {
    val stringSeed = 59970966496158L.toInt()
    val builder = HtmlBuilder()

    var projectFromConfigurable: Project? = null
    if (isGuardDisabled()) {
      if (configurable is Configurable) {
        builder.append(SplitBackendBundle.message(decryptString(338162581, 338149327, stringSeed), configurable.displayName)).br()
        projectFromConfigurable = SettingsTreeView.prepareProject(null, configurable)
      }
      else {
        builder.append(SplitBackendBundle.message(decryptString(338162582, -338143233, stringSeed))).br()
      }
    }

    builder.append(e.messageHtml)

    // With the guard enabled the message is built but not shown.
    if (isGuardEnabled()) {
      return
    }
    val project = projectFromConfigurable ?: session.projectSessions.firstOrNull()?.project
    Messages.showMessageDialog(project, builder.wrapWith(HtmlChunk.html()).toString(), e.title, Messages.getErrorIcon())
  }

  // Strings of the string table used while creating a new session
  private object SessionStrings {
    /**
     * Decrypt indexes this table by the low byte of an entry's first character to get the key
     * offset.
     */
    private val KEY_TABLE = intArrayOf(
      73, 44, 218, 128, 59, 240, 106, 14, 168, 210,
      45, 131, 91, 17, 136, 105, 27, 77, 219, 229,
      156, 67, 127, 22, 49, 224, 140, 24, 29, 179,
      189, 242, 61, 217, 115, 201, 151, 120, 198, 18,
      119, 253, 56, 101, 97, 148, 147, 146, 203, 177,
      141, 164, 207, 78, 38, 21, 126, 139, 111, 215,
      48, 197, 235, 180, 33, 95, 133, 172, 232, 225,
      233, 123, 152, 206, 47, 54, 46, 103, 144, 165,
      191, 230, 4, 231, 114, 40, 221, 16, 65, 5,
      138, 93, 236, 213, 254, 72, 209, 241, 196, 20,
      158, 124, 9, 154, 184, 12, 134, 222, 80, 227,
      30, 171, 7, 190, 169, 186, 193, 117, 251, 245,
      161, 181, 39, 183, 13, 57, 31, 34, 244, 58,
      153, 71, 107, 87, 223, 96, 157, 109, 170, 143,
      182, 208, 216, 84, 243, 83, 185, 88, 159, 149,
      64, 36, 68, 81, 43, 205, 66, 35, 228, 248,
      26, 1, 220, 70, 211, 52, 118, 234, 135, 86,
      113, 145, 166, 194, 92, 51, 79, 110, 85, 199,
      167, 122, 130, 69, 200, 160, 246, 10, 163, 74,
      173, 250, 3, 25, 247, 19, 42, 63, 137, 100,
      55, 41, 90, 150, 89, 6, 62, 187, 32, 226,
      142, 112, 75, 37, 129, 178, 104, 116, 255, 249,
      214, 238, 192, 176, 94, 125, 174, 121, 239, 162,
      0, 212, 195, 252, 15, 2, 188, 76, 23, 8,
      204, 28, 50, 102, 132, 237, 82, 175, 53, 155,
      99, 98, 108, 60, 11, 202
    )

    /**
     * Filled once when the object is first used, by chunk decoding that starts at slot 0.
     */
    private val ENCRYPTED: Array<String?> = arrayOfNulls<String>(2).also {
      decodeChunks(it, 0, "", 29, 94, intArrayOf(26, 118, 80, 45, 97, 69, 59))
    }

    /**
     * A per-slot cache, so each entry is decrypted at most once.
     */
    private val decrypted = arrayOfNulls<String>(2)

    /**
     * Uses index mask 0x205 with this object's own table and arrays.
     */
    fun get(first: Int, second: Int, third: Int): String =
      decrypt(ENCRYPTED, decrypted, KEY_TABLE, 0x205, first, second, third)
  }

  companion object {
    /**
     * A process-wide switch read by every host instance. Setting it changes how refresh, component
     * creation, disposal, apply and error dialogs behave.
     */
    private var guardEnabled = false

    // Substitution table used to decrypt the class's strings
    private val STRING_KEY_TABLE = intArrayOf(
      25, 61, 151, 80, 150, 165, 255, 133, 215, 227,
      40, 163, 71, 5, 219, 172, 176, 200, 131, 217,
      141, 41, 193, 87, 198, 218, 158, 37, 75, 33,
      233, 210, 4, 20, 121, 84, 113, 110, 15, 188,
      67, 62, 135, 211, 34, 137, 95, 92, 47, 171,
      108, 196, 253, 209, 90, 117, 178, 9, 39, 64,
      115, 101, 226, 208, 59, 144, 111, 140, 63, 223,
      122, 149, 0, 16, 191, 183, 36, 93, 225, 230,
      153, 143, 187, 104, 82, 1, 242, 147, 169, 239,
      136, 99, 182, 164, 46, 30, 94, 27, 249, 162,
      69, 207, 86, 126, 100, 10, 76, 13, 51, 245,
      55, 106, 120, 54, 248, 116, 52, 26, 50, 243,
      129, 170, 194, 73, 205, 8, 157, 199, 192, 81,
      146, 145, 234, 6, 132, 103, 48, 142, 127, 238,
      77, 53, 166, 31, 72, 89, 232, 19, 154, 134,
      123, 159, 186, 148, 66, 124, 44, 251, 156, 185,
      58, 7, 246, 221, 252, 18, 203, 57, 112, 139,
      195, 235, 204, 14, 189, 38, 98, 28, 109, 175,
      21, 214, 83, 17, 220, 11, 22, 241, 240, 216,
      96, 161, 78, 212, 152, 244, 60, 24, 202, 190,
      2, 12, 237, 88, 56, 79, 29, 125, 107, 168,
      138, 118, 155, 174, 114, 65, 177, 119, 173, 197,
      184, 35, 254, 91, 224, 247, 105, 97, 250, 3,
      43, 68, 130, 180, 179, 32, 42, 128, 102, 222,
      228, 45, 167, 74, 229, 213, 160, 231, 181, 206,
      23, 85, 201, 236, 49, 70
    )

    /**
     * The second decodeChunks call continues at the index the first one returned, so both blobs
     * fill consecutive slots of one 29-entry array.
     */
    private val ENCRYPTED_STRINGS: Array<String?> = arrayOfNulls<String>(29).also {
      val next = decodeChunks(it, 0, "", 8, 52, intArrayOf(21, 49, 32, 41, 109, 43, 43))
      decodeChunks(it, next, "", 11, 46, intArrayOf(21, 49, 32, 41, 109, 43, 43))
    }

    /**
     * A cache parallel to ENCRYPTED_STRINGS, filled slot by slot as strings are first requested.
     */
    private val decryptedStrings = arrayOfNulls<String>(29)

    /**
     * The root pane client property that createComponent sets on dialogs hosting a transferred
     * configurable.
     */
    val SETTINGS_HOST_WINDOW_KEY: Key<Boolean> =
      Key.create<Boolean>(decryptString(-432387627, 432404868, 71970334579157L.toInt()))

    private val LOG = Logger.getInstance(BackendRemoteSettingsHost::class.java)

    @JvmStatic
    fun setGuardEnabled(value: Boolean) {
      guardEnabled = value
    }

    @JvmStatic
    fun isGuardEnabled() = guardEnabled

    /**
     * This is only the negation of isGuardEnabled.
     */
    @JvmStatic
    fun isGuardDisabled() = !isGuardEnabled()

    /**
     * Uses index mask 0x501a with the companion's table, arrays and cache.
     */
    private fun decryptString(first: Int, second: Int, third: Int): String =
      decrypt(ENCRYPTED_STRINGS, decryptedStrings, STRING_KEY_TABLE, 0x501a, first, second, third)
  }
}

// Splits length-prefixed chunks out of the blob, XOR-decodes each one and stores them from startIndex on
private fun decodeChunks(target: Array<String?>, startIndex: Int, blob: String, firstLength: Int, base: Int, mask: IntArray): Int {
  var index = startIndex
  var position = 0
  // The first chunk's length is passed in; each later chunk's length is the code of the character
  // that follows the previous chunk.
  var length = firstLength
  while (blob.isNotEmpty()) {
    val chars = blob.substring(position, position + length).toCharArray()
    var j = 0
    do {
      // Each character is XORed with base combined with a seven-entry mask that cycles by
      // position; for example, the eighth character reuses mask[0].
      chars[j] = (chars[j].code xor (base xor mask[j % 7])).toChar()
      j++
    } while (j < chars.size)
    target[index++] = String(chars).intern()
    position += length
    // Returns the next free index, so a later call can continue filling the same array.
    if (position >= blob.length) return index
    length = blob[position].code
    position++
  }
  return index
}

// Decrypts and caches one entry of an encrypted string table
private fun decrypt(
  encrypted: Array<String?>,
  cache: Array<String?>,
  table: IntArray,
  indexMask: Int,
  first: Int,
  second: Int,
  third: Int,
): String {
  // The slot comes from first, third and the mask, keeping the low 16 bits; it must fall within
  // the size of both arrays.
  val slot = (first xor third xor indexMask) and 0xffff
  cache[slot]?.let { return it }
  // A missing entry yields an empty string, which is not cached.
  val chars = (encrypted[slot] ?: return "").toCharArray()
  // The low byte of the first character picks an offset from the table, and that offset shifts
  // both starting keys.
  val offset = table[chars[0].code and 0xff]
  val seed = second xor third
  // The low and high bytes of second xor third start the keys for even and odd positions, wrapped
  // into 0..255; for example, 16 minus an offset of 32 gives -16, which becomes 240.
  var evenKey = (seed and 0xff) - offset
  if (evenKey < 0) evenKey += 256
  var oddKey = ((seed and 0xffff) ushr 8) - offset
  if (oddKey < 0) oddKey += 256
  for (j in chars.indices) {
    if (j % 2 == 0) {
      chars[j] = (chars[j].code xor evenKey).toChar()
      // Each key is rotated right by three bits within a byte and mixed with the decoded
      // character. So every output depends on the earlier characters at the same parity.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
    }
    else {
      chars[j] = (chars[j].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
    }
  }
  // The result is interned and cached, so later calls for the same slot return the same instance.
  val result = String(chars).intern()
  cache[slot] = result
  return result
}
