/*
 * Builds a scrollable settings panel for a connection configuration widget. It has an enable
 * checkbox with a reset link, a label shown while disabled, and collapsible sections for ping
 * delays, transport and wire state, and the connection config properties. getControl obtains the
 * model from the subclass's getModel inside a lifetime bracket and clears it when the lifetime
 * ends; every panel builder reads `model`, so building must happen while that bracket is open.
 * Subclasses supply getModel, dropTransport and dropWire, and may append rows through
 * addAdditionalPanels. Section expand states are written back into the model's component state,
 * and the reset link's visibility is recomputed whenever the relevant properties change.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigIntProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab: ConnectionConfigInternalWidgetCustomizationSingleSide {
  /**
   * Holds the model only between the open and close of getControl's lifetime bracket; the `model`
   * getter throws while this is null.
   */
  private var _model: ConnectionConfigInternalWidgetModel?  = null

  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    /**
     * Left margin for the label shown while disabled, slightly larger than the sub-item margin
     * used for rows inside the sections.
     */
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    // Per-position keys for the first decoding stage of the string table
    private val STRING_CHUNK_KEYS = intArrayOf(5, 37, 3, 40, 121, 91, 27)

    // Key shifts for the second decoding stage, indexed by the low byte of the first char
    private val STRING_KEY_TABLE = intArrayOf(
      102, 195, 108, 78, 104, 95, 140, 229, 191, 33,
      119, 230, 65, 5, 164, 26, 13, 99, 30, 115,
      3, 8, 2, 100, 159, 42, 124, 234, 90, 56,
      72, 25, 142, 180, 47, 238, 249, 70, 114, 182,
      79, 144, 92, 173, 209, 24, 168, 202, 126, 185,
      183, 91, 176, 250, 221, 133, 167, 60, 161, 198,
      189, 149, 243, 203, 15, 188, 194, 186, 242, 175,
      240, 237, 187, 199, 101, 239, 86, 200, 128, 193,
      85, 19, 28, 10, 103, 235, 41, 253, 208, 215,
      152, 181, 134, 20, 37, 206, 225, 61, 67, 93,
      38, 131, 201, 248, 166, 62, 245, 145, 74, 96,
      82, 58, 68, 116, 236, 197, 132, 59, 227, 12,
      155, 216, 113, 46, 71, 17, 129, 18, 217, 141,
      156, 151, 51, 162, 174, 154, 252, 76, 55, 22,
      147, 105, 109, 53, 179, 244, 35, 120, 169, 88,
      163, 246, 224, 153, 52, 6, 77, 57, 251, 36,
      11, 107, 204, 196, 172, 233, 34, 9, 184, 231,
      45, 21, 219, 66, 49, 213, 69, 222, 137, 48,
      7, 112, 247, 254, 241, 210, 122, 160, 223, 23,
      40, 158, 148, 27, 228, 207, 106, 87, 171, 43,
      125, 143, 111, 150, 226, 75, 138, 218, 192, 50,
      0, 136, 97, 178, 84, 31, 123, 98, 32, 73,
      44, 118, 220, 170, 232, 157, 16, 80, 117, 212,
      89, 165, 255, 139, 1, 211, 63, 83, 146, 135,
      94, 205, 130, 4, 54, 39, 29, 121, 81, 190,
      64, 177, 110, 14, 214, 127
    )

    // First-stage decoded string table, filled from the packed data below
    private val encodedStrings = arrayOfNulls<String>(44)

    // Fully decoded strings, filled on first use
    private val decodedStrings = arrayOfNulls<String>(44)

    init {
      // Two packed blobs of length-prefixed chunks, decoded with different keys
      var index = 0
      var data = ""
      var chunkLength = 0x11
      var offset = -1
      var chunkKey = 59
      var firstBlob = true
      while (data.isNotEmpty()) {
        offset++
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (position in chars.indices) {
          chars[position] = (chars[position].code xor (chunkKey xor STRING_CHUNK_KEYS[position % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        offset += chunkLength
        if (offset < data.length) {
          chunkLength = data[offset].code
          continue
        }
        if (!firstBlob) {
          break
        }
        firstBlob = false
        data = ""
        chunkLength = 'I'.code
        offset = -1
        chunkKey = 63
      }
    }

    /**
     * Maps the seeds to a slot with (slotSeed xor key xor 0x2932) masked to 16 bits and caches the
     * decoded result there, so each slot is decoded at most once. A slot whose first-stage entry
     * is null returns an empty string and is left uncached. Two running byte keys come from the
     * low and high byte of keySeed xor key, each reduced by a shift looked up from the first
     * character's low byte; even positions use one key and odd positions the other.
     */
    private fun decryptString(slotSeed: Int, keySeed: Int, key: Int): String {
      val slot = (slotSeed xor key xor 0x2932) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = (encodedStrings[slot] ?: return "").toCharArray()
        val shift = STRING_KEY_TABLE[chars[0].code and 0xff]
        val mixedKey = keySeed xor key
        var evenKey = (mixedKey and 0xff) - shift
        // Wraps the subtraction back into 0..255, e.g. a low byte of 10 with shift 200 gives -190,
        // then 66.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the character just decoded, so each
            // output depends on the earlier characters of the same parity; the odd branch does the
            // same with its own key.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Availability is decided by the application-level ConnectionConfigurationWidgetService, not by
   * the project.
   */
  override fun isAvailable(project: Project): Boolean =
    service<ConnectionConfigurationWidgetService>().isAvailable

  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  protected val model get() = _model ?: throw IllegalStateException(
    decryptString(-1873383510 - 49876, 1873383510 + 43177, 109442483193324L.toInt()))

  /**
   * bracketIfAlive runs the opening lambda only if the lifetime is alive and registers the closing
   * one for its termination. The builders below all read `model`, so this call has to come first
   * and the lifetime has to be alive.
   */
  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    lifetime.bracketIfAlive(
      {
        _model = getModel(lifetime, project).also { model ->
          model.subscribeOnProxyState(lifetime)
          model.startWireStatsUpdater(lifetime)
        }
      },
      {
        _model = null
      })


    return scrollablePanel(verticalScrollbarPolicy = BeScrollbarPolicy.VERTICAL) {

      // The three grids are built first so the enabled handler below can toggle them by reference.
      val enableTogglePanelGrid = verticalGrid { enableTogglePanel(lifetime) }
      val disabledTextPanelGrid = verticalGrid { disabledTextPanel() }
      val connectionPanelGrid = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        addAdditionalPanels(lifetime, project)
      }

      // For every value of enabledProperty exactly one of the two grids is visible: null or false
      // shows the disabled text, true shows the connection sections. advise also delivers the
      // current value, so the initial visibility is set immediately.
      model.enabledProperty.advise(lifetime) { enabled ->
        disabledTextPanelGrid.setVisibility(enabled == null || enabled == false)
        connectionPanelGrid.setVisibility(enabled == true)
      }

      verticalGrid {
        row {
          enableTogglePanelGrid
        }

        row {
          disabledTextPanelGrid
        }

        row {
          connectionPanelGrid
        }
      }.withMargin(
        15,
        20,
        20,
        20
      )
    }
  }

  // Hook for subclasses to add panels after the built-in ones
  open fun VerticalGridBuilder.addAdditionalPanels(lifetime: Lifetime, project: Project) {

  }

  /**
   * The checkbox is bound to enabledProperty, and the reset link sits in the same row after it.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(-249426210 - 29764, 249426210 + 6507, 114074081932210L.toInt())) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
          checkbox(
            PlatformSplitBundle.message(decryptString(843173310 - 34093, 843173310 - 35114, 121093151089082L.toInt())),
            model.enabledProperty,
            lifetime
          )
        }

        existingRowChild(BeSizingType.Fit, 1, 0, false) {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * Returns false while the service is disabled. Otherwise it returns true when any component
   * state property differs from its default, skipping properties whose names appear in
   * propertiesExpandState; the filter keeps a property only if no listed name equals it.
   */
  internal fun requireReset(): Boolean {
    if (!service<ConnectionConfigurationWidgetService>().isEnabled) return false

    return !model.getComponentState().isEqualToDefault { property ->
      propertiesExpandState.all {
        it != property.name
      }
    }
  }

  /**
   * If the filter leaves no properties, `all` yields true, so the state counts as default and
   * requireReset returns false.
   */
  private fun BaseState.isEqualToDefault(
    filter: (StoredProperty<Any>) -> Boolean = { true },
  ) = this.__getProperties()
    .filter(filter)
    .all { it.isEqualToDefault() }


  // Names of component state properties that are ignored when checking for a non-default configuration
  private val propertiesExpandState = arrayOf(
    decryptString(1357229850 + 63515, 1357360920 - 51324, 70602029698567L.toInt()),
    decryptString(1357229850 + 63514, 1357360920 - 46995, 70602029698567L.toInt()),
    decryptString(1357229850 + 63517, 1357229850 + 54726, 70602029698567L.toInt()),
    decryptString(1357229850 + 63516, 1357360920 - 51280, 70602029698567L.toInt())
  )

  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decryptString(-386394360 + 45965, 386394360 - 37996, 47364512998330L.toInt())))
        .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Clicking calls resetConfiguration on the model. Visibility is recalculated from several
   * triggers: enabling (shown only when enabled and requireReset holds), edits to either ping
   * delay text (an empty text also shows it), and edits to any connection config property.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink {
    val resetLink = link(PlatformSplitBundle.message(decryptString(-1634967180 - 10314, 1634967180 - 3956, 41870001180681L.toInt())), lifetime) {
      model.resetConfiguration()
    }

    model.enabledProperty.advise(lifetime) { enable ->
      resetLink.setVisibility(enable == true && requireReset())
    }

    model.delayPingDirectProperty.subscribeOnChange(lifetime) {
      resetLink.setVisibility(it.value.isEmpty() || requireReset())
    }
    model.delayPingUiProperty.subscribeOnChange(lifetime) {
      resetLink.setVisibility(it.value.isEmpty() || requireReset())
    }

    for (property in model.getConnectionConfigProperties()) {
      property.subscribeOnChange(lifetime) {
        resetLink.setVisibility(requireReset())
      }
    }

    // Sets visibility from requireReset alone, replacing what the enabledProperty handler applied
    // when it was registered.
    val requireResetAtOpen = requireReset()
    resetLink.setVisibility(requireResetAtOpen)

    return resetLink
  }

  /**
   * Both lookups share one key. The collapsible panel starts from the stored pingPanelExpanded
   * flag, and each toggle writes back into the component state so the choice persists.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      val key = 130457131280863L.toInt()
      verticalGrid(decryptString(1794610440 + 11205, 1794610440 + 25757, key)) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(1794610440 + 11204, 1794610440 + 26366, key)),
        model.getComponentState().pingPanelExpanded
      ).apply {
        isExpanded.advise(lifetime) { expanded ->
          model.getComponentState().pingPanelExpanded = expanded
        }
      }
    }
  }

  /**
   * Picks the ping value and delay properties by kind, then fills one row with five cells:
   * description, live ping value, a text label, the delay text box and its duration unit combobox.
   */
  private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, kind: PingKind) {
    val pingValueProperty = when (kind) {
      PingKind.DIRECT -> model.pingsDirectProperty
      PingKind.UI -> model.pingUiProperty
    }

    val delayProperty = when (kind) {
      PingKind.DIRECT -> model.delayPingDirectProperty
      PingKind.UI -> model.delayPingUiProperty
    }

    // to solve the situation, that value is not valid but it was set by another way
    // and doesn't pass validation
    if (delayProperty.value.value.toLongOrNull() == null) {
      delayProperty.value.set("")
    }

    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(kind.description).withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      // The label is bound to the live ping property, monospaced and at least 50 wide so changing
      // digits don't shift the following cells.
      label(pingValueProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
        .withMinSize(width = 50)
        .withMargin(left = SUB_ITEM_MARGIN_LEFT)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      label(PlatformSplitBundle.message(decryptString(-1562616540 + 10272, 1562616540 - 11389, 14210484186196L.toInt())))
        .withMargin(left = 25)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      textBox(delayProperty.value, lifetime)
        .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
        .withMargin(left = 5)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      durationUnitComboBox(lifetime, delayProperty)
    }
  }

  /**
   * Same pattern as pingPanel: one shared key, initial state from connectionStatePanelExpanded,
   * with toggles written back.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      val key = 31823637854766L.toInt()
      verticalGrid(decryptString(-2069857440 + 38879, 2069857440 - 60835, key)) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(-2069857440 + 38872, 2069857440 - 53747, key)),
        model.getComponentState().connectionStatePanelExpanded
      ).apply {
        isExpanded.advise(lifetime) { expanded ->
          model.getComponentState().connectionStatePanelExpanded = expanded
        }
      }
    }
  }

  /**
   * One row with the transport label, the live transport speed in a Fill-sized cell that takes the
   * spare width, and a button that calls the subclass's dropTransport.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(PlatformSplitBundle.message(decryptString(1114226070 - 12547, -1114226070 + 15391, 27587689162116L.toInt())))
        .withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fill, 1, 0, false) {
      label(model.transportSpeedStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      button(
        PlatformSplitBundle.message(decryptString(-1705351770 + 63631, 1705351770 - 40633, 104941525628705L.toInt())),
        lifetime
      ) {
        dropTransport(project)
      }.withMargin(left = SUB_ITEM_MARGIN_LEFT)
    }
  }

  /**
   * One row with the wire label, the live wire connection state and a button that calls the
   * subclass's dropWire and then clears the model field.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(PlatformSplitBundle.message(decryptString(-1178974650 - 3744, 1178974650 + 7038, 100402271493811L.toInt())))
        .withSubItemMargin()
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      label(model.wireConnectionStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      button(
        PlatformSplitBundle.message(decryptString(1543611390 + 26997, -1543611390 - 40845, 39734286099561L.toInt())),
        lifetime
      ) {
        dropWire(project)
        _model = null
      }.withMargin(left = SUB_ITEM_MARGIN_LEFT)
    }
  }

  abstract fun dropTransport(project: Project): Unit

  abstract fun dropWire(project: Project): Unit

  /**
   * Same collapsible pattern again, persisting into connectionConfigPanelExpanded; its content
   * comes from the SpanGridBuilder overload of connectionConfigPanel.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    row {
      val key = 128937164245002L.toInt()
      verticalGrid(decryptString(-2048886240 - 55567, -2048886240 - 33054, key)) {
        connectionControlPanel(lifetime)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(-2048886240 - 55566, 2048886240 + 46202, key)),
        model.getComponentState().connectionConfigPanelExpanded
      ).apply {
        isExpanded.advise(lifetime) { expanded ->
          model.getComponentState().connectionConfigPanelExpanded = expanded
        }
      }
    }
  }

  /**
   * The SpanGridBuilder receiver makes this call resolve to the overload below rather than to the
   * VerticalGridBuilder panel above.
   */
  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }

  /**
   * Adds one row per property in the order getConnectionConfigProperties returns them.
   */
  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    for (property in model.getConnectionConfigProperties()) {
      addConnectionConfigProperty(lifetime, property)
    }
  }

  /**
   * Each row has the property's name, a validated text box bound to its value, and a unit control
   * chosen by the property's concrete type.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
      label(property.name).withSubItemMargin()
    }

    // to solve the situation, that value is not valid but it was set by another way
    // and doesn't pass validation
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      textBox(property.value, lifetime)
        .withValidationRule(lifetime, this@ConnectionConfigInternalWidgetTab::intValueTextBoxValidationRule)
        .withMargin(left = 10)
    }

    // Duration properties get a unit combobox bound to their unit, int properties get a fixed
    // label built from their suffix, and any other subtype throws while the panel is being built.
    val unitLabel: BeControl = when (property) {
      is ConnectionConfigDurationProperty -> {
        durationUnitComboBox(lifetime, property)
      }
      is ConnectionConfigIntProperty -> {
        label(Property(property.suffix), lifetime)
      }
      else -> {
        throw IllegalStateException(decryptString(559406760 + 6210, 559406760 - 7729, 68767280783306L.toInt()))
      }
    }

    existingRowChild(BeSizingType.Fit, 1, 0, false) {
      unitLabel
        .withMargin(left = 5)
    }
  }

  /**
   * Accepts only text that parses as an Int of zero or more. For example, "" and "1.5" fail the
   * parse check and "-5" fails the sign check, each with its own message, while "0" and "250"
   * pass.
   */
  internal fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val key = 9603928828633L.toInt()
    val value = valueString.toIntOrNull()
      ?: return ValidationCheckResult(decryptString(381937980 + 6844, -381937980 - 27337, key))

    if(value < 0) {
      return ValidationCheckResult(decryptString(381937980 + 6851, 381937980 + 26310, key))
    }

    return ValidationCheckResult(validationStateProperty = ValidationStates.validationPassed)

  }

  /**
   * The combobox is bound to the property's unit and offers the model's durationUnitValues, each
   * item rendered through shorten; the width is capped at 150.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty) =
    combobox(
      property.unit,
      lifetime,
      ConnectionConfigInternalWidgetModel.durationUnitValues,
    ) {
      label(it.shorten())
    }
      .withMargin(left = 5)
      .withMaxSize(width = 150)

  @NlsSafe
  private fun DurationUnit.shorten() =
    when (this) {
      DurationUnit.MILLISECONDS -> decryptString(996787350 + 34653, -996787350 - 22606, 87532430320343L.toInt())
      else -> name
    }

  /**
   * Shared left indent for the first-column labels, so section rows line up under their headers.
   */
  protected fun BeControl.withSubItemMargin(): BeControl = withMargin(left = SUB_ITEM_MARGIN_LEFT)
}
