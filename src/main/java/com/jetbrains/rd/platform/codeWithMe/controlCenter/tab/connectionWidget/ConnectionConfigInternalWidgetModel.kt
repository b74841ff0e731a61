/*
 * Holds the state behind a connection settings widget: ping readouts, artificial ping delays, wire
 * connection and speed text, and duration settings forwarded to ConnectionTimings. Subclasses
 * supply the ping sources, the wire storage and a persisted state object. Property initializers
 * run top to bottom, then init copies persisted values into the duration properties, subscribes
 * them so later edits write back into that state, and starts the UI delay processor. A direct ping
 * delay is halved and pushed into the current session's stats only while the widget service
 * reports enabled. Several texts come from decryptString, which decodes entries of a companion
 * table on first use and caches them.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.connection.timings.ConnectionTimings
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationEntry
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionPropertyFactory
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigDurationStateProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigurationWidgetState
import com.jetbrains.rd.platform.codeWithMe.transport.ConnectingState
import com.jetbrains.rd.platform.codeWithMe.transport.storage.model.WireEntry
import com.jetbrains.rd.platform.codeWithMe.transport.storage.model.WireStorage
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsPresentationUtil
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.threading.coroutines.coroutineScope
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

/**
 * Construction calls the abstract getDirectPings, getUiPings, getWireStorage and getComponentState
 * before any subclass field initializer has run, so implementations must not rely on subclass
 * fields.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(
  protected val lifetime: Lifetime,
  private val project: Project
) {
  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  abstract fun getWireStorage(): WireStorage

  /**
   * Starts from the service flag; init mirrors every later change back into the service, and
   * subscribeOnProxyState lets message-bus events drive it.
   */
  val enabledProperty: IProperty<Boolean> = Property(service<ConnectionConfigurationWidgetService>().isEnabled)
  /**
   * Converts each incoming millisecond count to padded text through delayPresentation for as long
   * as lifetime lives.
   */
  val pingsDirectProperty: IProperty<String> = Property<String>("").apply {
    getDirectPings(project).flowInto(lifetime, this) { delayPresentation(it) }
  }
  val pingUiProperty: IProperty<String> = Property<String>("").apply {
    getUiPings(project).flowInto(lifetime, this) { delayPresentation(it) }
  }

  /**
   * Holds half of the configured direct delay, which is the value handed to setPingDelay on
   * session stats.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property(Duration.ZERO)
  /**
   * The callback forwards a parsed entry to onDirectPingDelayChanged; an entry that cannot become
   * a Duration is ignored.
   */
  val delayPingDirectProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime,
    decryptString(-1057865970 - -4925, 1057865970 - 14476, 33302118562096L.toInt()),
    unit = DurationUnit.MILLISECONDS
  ) { it.delayPingDirectPropertyDelegate() }
  val delayPingUiProperty: ConnectionConfigDurationProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime,
    decryptString(-1057865970 - -4922, -1057865970 - -14645, 33302118562096L.toInt()),
    unit = DurationUnit.MILLISECONDS
  ) { it.delayPingUiPropertyDelegate() }
  /**
   * Kept apart from the connection timing settings so that subclasses overriding
   * getConnectionConfigProperties still get these two reset.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    delayPingDirectProperty,
    delayPingUiProperty,
  )

  val transportSpeedStateProperty: IProperty<String> = Property("")
  /**
   * Text follows the connection state of the entry for the current client session; if no such
   * entry exists, an error is logged and the default state text stays.
   */
  val wireConnectionStateProperty: IProperty<String> = Property(ConnectingState.DEFAULT.toString()).also { property ->
    val wireStorage = getWireStorage()
    wireStorage.findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)?.let { wireConnectionEntry ->
      val connection = wireConnectionEntry.protocol().wire()
      connection.connectionState().flowInto(lifetime, property) { it.toString() }

      // Only entries present in storage at construction get a connected handler, and each
      // reconnect re-applies the one-side delay via wireConnectionStateUpdate.
      wireStorage.allEntries().forEach {
        it.protocol().wire().connected.advise(lifetime) { connected ->
          wireConnectionStateUpdate(it, connected)
        }
      }
    } ?: logger.error(decryptString(-1057865970 - -4923, -1057865970 - 7934, 33302118562096L.toInt()))
  }

  /**
   * Lazy, but the array initializer below reads it, so it is created during construction anyway.
   */
  private val connectionIdleTimeoutProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      ConnectionTimings.instance.connectionIdleTimeoutSetting()
    ) { it.connectionIdleTimeoutPropertyDelegate() }
  }

  private val pingsIntervalProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      ConnectionTimings.instance.pingsIntervalSetting()
    ) { it.pingsIntervalPropertyDelegate() }
  }

  private val transportLifetimeTerminationDelayProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime,
      ConnectionTimings.instance.transportLifetimeTerminationDelaySetting()
    ) { it.transportLifetimeTerminationDelayPropertyDelegate() }
  }

  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty
  )

  /**
   * Declared above init, so it already exists when init starts its processor.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  /**
   * Acts only on a transition to connected and only while enabled; a wire without a session or
   * stats is skipped through the safe calls.
   */
  private fun wireConnectionStateUpdate(entry: WireEntry, connected: Boolean) {
    if (!connected) return
    if (!service<ConnectionConfigurationWidgetService>().isEnabled) return

    entry.protocol()
      .wire().session()
      ?.stats()
      ?.setPingDelay(delayPingDirectOneSideProperty.value)
  }

  abstract fun getComponentState(): ConnectionConfigurationWidgetState

  /**
   * The subscription ends with the given lifetime, which can be shorter than the model's own.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    ApplicationManager.getApplication().messageBus.subscribe(
      lifetime,
      ConnectionConfigurationWidgetInternalListener.TOPIC,
      object : ConnectionConfigurationWidgetInternalListener {
        // decodeLiteral reverses its own XOR, so this prefix is produced at runtime from the
        // listed codes.
        private val stateMessagePrefix = decodeLiteral("", 108, intArrayOf(82, 4, 124, 69, 52, 46, 97))

        override fun onStateChanged(state: Boolean) {
          logger.trace { "$stateMessagePrefix$state" }
          enabledProperty.set(state)
        }
      })
  }

  /**
   * Each pass schedules a UI child job and waits 500 ms without awaiting that job; the loop stops
   * when the coroutine is no longer active because lifetime ended.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          transportSpeedStateProperty.set(
            WireStatsPresentationUtil.getWireStatsPresentableText(
              WireStatsRegistryService.getInstance().registeredWires
            )
          )
        }
        delay(500)
      }
    }
  }

  /**
   * Skips properties already at their default, so only changed settings trigger their reset side
   * effects.
   */
  open fun resetConfiguration() {
    getAllConfigProperties().forEach {
      if (!it.isDefault()) {
        it.reset()
      }
    }
  }

  /**
   * Each of these delegates is a no-op when the entry cannot be converted to a Duration, so
   * invalid input leaves the current timing unchanged.
   */
  private fun ConnectionConfigDurationEntry.connectionIdleTimeoutPropertyDelegate() {
    toKotlinDurationOrNull()?.let {
      ConnectionTimings.instance.setConnectionIdleTimeout(it)
    }
  }

  private fun ConnectionConfigDurationEntry.pingsIntervalPropertyDelegate() {
    toKotlinDurationOrNull()?.let {
      ConnectionTimings.instance.setPingsInterval(it)
    }
  }

  private fun ConnectionConfigDurationEntry.transportLifetimeTerminationDelayPropertyDelegate() {
    toKotlinDurationOrNull()?.let {
      ConnectionTimings.instance.setTransportLifetimeTerminationDelay(it)
    }
  }


  private fun ConnectionConfigDurationEntry.delayPingDirectPropertyDelegate() {
    toKotlinDurationOrNull()?.let {
      onDirectPingDelayChanged(it)
    }
  }

  private fun ConnectionConfigDurationEntry.delayPingUiPropertyDelegate() {
    toKotlinDurationOrNull()?.let {
      onUiPingDelayChanged(it)
    }
  }

  /**
   * Open so subclasses can add or replace settings; whatever is returned here is also what
   * resetConfiguration resets.
   */
  open fun getConnectionConfigProperties(): Array<ConnectionConfigProperty<*>> {
    return _connectionConfigProperties
  }

  /**
   * Ping delay properties come first, followed by the subclass-controlled list.
   */
  private fun getAllConfigProperties(): Array<ConnectionConfigProperty<*>> {
    return _pingDelayProperties + getConnectionConfigProperties()
  }

  /**
   * Values are applied before change subscriptions exist, so loading persisted state does not
   * immediately write back into it.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()

    enabledProperty.adviseNotNull(lifetime) { enabled ->
      service<ConnectionConfigurationWidgetService>().isEnabled = enabled
    }

    // Looks up the current client's session on each change; a missing session is only logged, and
    // a present one is updated only while enabled.
    delayPingDirectOneSideProperty.advise(lifetime) { delay ->
      getWireStorage().findSession(ClientSessionsUtil.getCurrentSession(application).clientId)?.let { connection ->
        if (service<ConnectionConfigurationWidgetService>().isEnabled) {
          connection.stats().setPingDelay(delay)
        }
      } ?: logger.info(decryptString(30932520 - 14314, -30932520 - -3515, 11776831253848L.toInt()))
    }
  }

  /**
   * getComponentState is called once per property, so it must return the same state object each
   * time for all edits to land in one place.
   */
  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, getComponentState().delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, getComponentState().delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, getComponentState().connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, getComponentState().pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(
      lifetime,
      getComponentState().transportLifetimeTerminationDelay
    )
  }

  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(getComponentState().delayPingDirect)
    delayPingUiProperty.applyStateProperty(getComponentState().delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(getComponentState().connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(getComponentState().pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(getComponentState().transportLifetimeTerminationDelay)
  }

  /**
   * For example, 200 ms configured becomes 100 ms stored for one side.
   */
  private fun onDirectPingDelayChanged(delay: Duration) {
    delayPingDirectOneSideProperty.set(delay / 2)
  }

  private fun onUiPingDelayChanged(delay: Duration) {
    uiThreadDelayProcessor.setDelay(delay)
  }

  /**
   * From 1000 ms up the value is shown in seconds, e.g. 1500 becomes 1.5 formatted and padded to
   * five characters; below that it is the raw count left-padded to four, e.g. 42 becomes two
   * spaces then 42.
   */
  private fun delayPresentation(valueMs: Int): String {
    val stringKey = 6125125711419L.toInt()
    return if (valueMs >= 1000) {
      decryptString(502391310 - 50368, 502391310 - 31161, stringKey).format(valueMs / 1000.0).padStart(5) +
      decryptString(502391310 - 50374, -502391310 - -39806, stringKey)
    }
    else {
      valueMs.toString().padStart(4) + decryptString(502391310 - 50367, -502391310 - -34093, stringKey)
    }
  }

  /**
   * The persisted long is written as text because the widget property keeps its value as a string.
   */
  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  /**
   * Text that does not parse as a long is stored as 0, e.g. "abc" persists as 0 in the chosen
   * unit.
   */
  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(
    lifetime: Lifetime,
    stateProperty: ConnectionConfigDurationStateProperty,
  ) {
    subscribeOnChange(lifetime) {
      stateProperty.value = it.value.toLongOrNull() ?: 0
      stateProperty.unit = it.unit
    }
  }

  companion object {
    /**
     * Exactly seven entries, matching the modulo 7 used by decodeLiteral.
     */
    private val STRING_TABLE_KEYS = intArrayOf(30, 92, 44, 127, 107, 60, 81)

    /**
     * decryptString picks one entry from this table using the low byte of an encoded string's
     * first character.
     */
    private val STRING_SHIFTS = intArrayOf(
      58, 254, 48, 240, 59, 25, 68, 84, 165, 95,
      101, 214, 31, 227, 151, 96, 156, 57, 93, 130,
      199, 197, 85, 208, 28, 74, 160, 125, 33, 104,
      236, 86, 111, 9, 26, 255, 245, 32, 146, 185,
      246, 10, 92, 11, 109, 55, 175, 155, 226, 49,
      167, 184, 196, 88, 210, 169, 149, 182, 170, 8,
      40, 171, 135, 90, 239, 122, 69, 35, 127, 54,
      81, 23, 79, 193, 21, 67, 225, 75, 118, 97,
      143, 221, 3, 117, 186, 100, 53, 194, 136, 224,
      108, 102, 116, 230, 2, 154, 244, 140, 18, 157,
      222, 220, 70, 115, 103, 38, 36, 212, 232, 77,
      190, 13, 176, 51, 150, 195, 16, 131, 207, 66,
      223, 6, 247, 250, 128, 235, 159, 63, 211, 204,
      52, 120, 71, 249, 83, 229, 64, 60, 113, 187,
      152, 183, 126, 134, 241, 29, 107, 242, 129, 123,
      0, 20, 22, 124, 181, 166, 46, 110, 147, 56,
      1, 82, 4, 162, 215, 179, 121, 248, 112, 163,
      139, 192, 12, 243, 89, 173, 216, 30, 251, 14,
      148, 203, 180, 231, 94, 7, 145, 234, 72, 189,
      174, 44, 24, 91, 114, 132, 39, 228, 188, 205,
      15, 99, 161, 87, 41, 168, 45, 219, 17, 213,
      164, 217, 237, 252, 80, 158, 76, 43, 37, 62,
      27, 191, 73, 201, 106, 47, 177, 98, 138, 105,
      5, 253, 142, 209, 153, 141, 42, 34, 19, 198,
      218, 206, 178, 137, 202, 78, 61, 172, 238, 50,
      233, 144, 65, 133, 200, 119
    )

    // Encoded strings are read from two length-prefixed blobs, each chunk decoded with its own seed
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(27).also { table ->
      var count = 0
      var blob = ""
      var seed = 127
      var chunkLength = 8
      var position = -1
      var secondBlob = false
      // Each later chunk's length is read from the character right after the previous chunk, and
      // position skips that length character.
      while (blob.isNotEmpty()) {
        position++
        table[count++] = decodeLiteral(blob.substring(position, position + chunkLength), seed, STRING_TABLE_KEYS)
        position += chunkLength
        if (position < blob.length) {
          chunkLength = blob[position].code
          continue
        }
        // After the first blob is used up, reading switches once to a second blob with its own
        // seed and starting chunk length; the second exhaustion ends the loop.
        if (secondBlob) break
        blob = ""
        seed = 51
        chunkLength = 13
        position = -1
        secondBlob = true
      }
    }

    /**
     * Cache indexed by the same slot as encryptedStrings, so each entry is decoded at most once.
     */
    private val decryptedStrings = arrayOfNulls<String>(27)

    private val logger = logger<Companion>()

    /**
     * Leaves the five units from milliseconds to days available to the widget.
     */
    val durationUnitValues: List<DurationUnit> =
      DurationUnit.entries.filter { it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS }

    /**
     * Each character is XORed with seed XOR keys[position % 7]; applying the same call twice
     * restores the input, and keys must have at least seven entries.
     */
    private fun decodeLiteral(encoded: String, seed: Int, keys: IntArray): String {
      val chars = encoded.toCharArray()
      var position = 0
      while (position < chars.size) {
        chars[position] = (chars[position].code xor (seed xor keys[position % 7])).toChar()
        position++
      }
      return String(chars).intern()
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot comes from index XOR key XOR a constant, masked to 16 bits; callers pass
      // arithmetic expressions that must land inside the 27-entry tables.
      val slot = (index xor key xor 0x2b7e) and 0xffff
      decryptedStrings[slot]?.let { return it }
      // An empty table entry yields an empty string, and that result is not cached.
      val chars = (encryptedStrings[slot] ?: return "").toCharArray()
      val shift = STRING_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Keys start as the low and high bytes of seed XOR key minus the table shift, wrapped into
      // 0..255; for example, a low byte of 10 with a shift of 50 gives -40, which becomes 216.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys; after each character its key is rotated
      // right by three within eight bits and mixed with the decoded character, e.g. key 1 rotates
      // to 32 before the XOR.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned and cached so later calls with the same slot return this instance without
      // decoding again.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
