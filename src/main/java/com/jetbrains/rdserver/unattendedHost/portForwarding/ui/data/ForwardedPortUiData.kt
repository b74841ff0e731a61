/*
 * Backs one row of the backend port-forwarding table. It holds a ForwardedPort in a reactive
 * property and copies the port's number, name and description into string properties that editable
 * controls bind to. asLineInTable builds the row's controls and returns them in the order of the
 * requested column set. createLocalPortWithUrl then replaces the local-port cell whenever the
 * status, the port or the read-only flag changes, and updateStateDependentData feeds status
 * changes in from server socket states. Validators check typed ports against the configured range
 * and against ports already forwarded in the controller session, and drive hasError.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.intellij.icons.AllIcons
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.ui.SimpleTextAttributes
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.richText
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IOptPropertyView
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.whenTrue
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingBackendControlCenterColumns
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatus
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingStatusProperty
import org.jetbrains.annotations.Nls
import javax.swing.Icon

/**
 * Every subscription made by init, reset and the row builders is bound to lifetime. The
 * forwardedPort argument may be null, in which case reset does nothing until a port is set.
 */
abstract class ForwardedPortUiData(val lifetime: Lifetime, forwardedPort: ForwardedPort? = null) {

  /**
   * A null value means no port is attached. Replacing one non-null port with another triggers
   * reset through the init block.
   */
  val forwardedPortProperty: Property<ForwardedPort?> = Property(forwardedPort)
  /**
   * Status changes re-run reset and re-render the local-port cell through the subscription in
   * createLocalPortWithUrl; its icon property feeds the status column.
   */
  val statusProperty: PortForwardingStatusProperty = PortForwardingStatusProperty()

  abstract val name: String
  abstract val targetPortPrefix: String
  abstract val targetPortValueProperty: IProperty<String>
  abstract val counterpartPortPrefix: String
  abstract val counterpartPortValueProperty: IProperty<String>
  abstract val isReadOnly: Boolean
  abstract val portToForwardOrNull: Int?
  abstract val preferedServerSocketPortNumberOrNull: Int?

  abstract fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

  /**
   * asLineInTable passes this method the same grid and remote text box instances that it passes to
   * getTargetPortControl.
   */
  abstract fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl

  /**
   * Bound to the remote-port text box and read as the remote part of the URL link when the cell
   * shows a link; starts empty.
   */
  internal val remotePortValueProperty: Property<String> = Property("")
  /**
   * Bound to the local-port text box in the Pending state and used as the link text otherwise;
   * updateRowAsExposed overwrites it with the exposed URL.
   */
  @Nls
  internal val localPortValueProperty: Property<String> = Property("")

  /**
   * After each reset, edits to this property are written back into the current port's presentation
   * name.
   */
  val nameProperty: IProperty<String> = Property("")
  val isReadOnlyProperty: IProperty<Boolean> = Property(false)
  val descriptionProperty: IProperty<String> = Property("")
  /**
   * Flows into the status icon's tooltip; updatePortStatus and updateRowAsReadonly set it.
   */
  val tooltipProperty: Property<String?> = Property("")
  /**
   * next() ends the previous write-back subscription before a new one starts, so after several
   * resets only the current port receives name or description edits; without this, earlier ports
   * would keep getting them. Both sequences end with lifetime.
   */
  private val nameLifetimes = SequentialLifetimes(lifetime)
  private val descriptionLifetimes = SequentialLifetimes(lifetime)

  /**
   * Set from the remote box's validation result and, in the Pending state, from either box
   * failing; starts false.
   */
  private val myHasError: IOptProperty<Boolean> = OptProperty(false)
  val hasError: IOptPropertyView<Boolean> get() = myHasError

  /**
   * Resets only when a non-null port was replaced: null→A does nothing here, A→B resets from B,
   * and A→null reaches reset but returns early because the current value is null.
   */
  init {
    forwardedPortProperty.adviseWithPrev(lifetime) { prev, _ ->
      if (prev.asNullable != null) reset()
    }
  }

  /**
   * All seven controls are built on every call, even for columns that are not requested, because
   * both port columns are derived from the grid and the remote box. A null column set yields an
   * empty list, and the output order follows the set's iteration order. Each call adds new
   * subscriptions under the given lifetime.
   */
  fun asLineInTable(lifetime: Lifetime, columns: Set<PortForwardingBackendControlCenterColumns>?): List<BeControl> {
    val statusIcon = icon(lifetime, statusProperty.icon).apply {
      tooltipProperty.flowInto(lifetime, tooltip)
    }
    val nameTextBox = textBox(nameProperty, lifetime)
    // Lowercases the prefix and then capitalises the first character, so "TARGET" becomes
    // "Target". The counterpart prefix below stays fully lowercase.
    val leftValueNameText = richText(targetPortPrefix.lowercase().replaceFirstChar { it.titlecaseChar() }
                                       .toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
      .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val rightValueNameText = richText(counterpartPortPrefix.lowercase().toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
      .withMargin(BeMarginsBuilder.margin(20, 0, 20, 0))
    val middleArrowText = richText("".toRichText(SimpleTextAttributes.GRAY_ATTRIBUTES))
    // Created before the grid because createLocalPortWithUrl and the Pending-state validator read
    // this box's validation state.
    val remotePortTextBox = createRemotePortTextBox(lifetime, remotePortValueProperty)
    val leftPortUrlGrid = createLocalPortWithUrl(lifetime, remotePortTextBox, nameTextBox)
    val leftValueTextBox = getTargetPortControl(leftPortUrlGrid, remotePortTextBox)
    val rightValueTextBox = getCounterpartPortControl(leftPortUrlGrid, remotePortTextBox)
    // The when is exhaustive over the column enum, so every requested column maps to exactly one
    // of the prebuilt controls.
    return columns?.map { column ->
      when (column) {
        PortForwardingBackendControlCenterColumns.STATUS -> statusIcon
        PortForwardingBackendControlCenterColumns.NAME -> nameTextBox
        PortForwardingBackendControlCenterColumns.TARGET_PORT_PREFIX_TEXT -> leftValueNameText
        PortForwardingBackendControlCenterColumns.TARGET_PORT_VALUE -> leftValueTextBox
        PortForwardingBackendControlCenterColumns.ARROW_TEXT -> middleArrowText
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_PREFIX_TEXT -> rightValueNameText
        PortForwardingBackendControlCenterColumns.COUNTERPART_PORT_VALUE -> rightValueTextBox
      }
    } ?: emptyList()
  }

  /**
   * Returns without effect while no port is attached. Otherwise it refreshes the target value, the
   * name and the description from the port, then runs the subclass hook last so that the hook sees
   * the refreshed properties.
   */
  fun reset() {
    val portToReset = forwardedPortProperty.value ?: return
    updateTargetPortValueProperty(portToReset)
    updateNameProperty(portToReset)
    updateDescriptionProperty(portToReset)
    onReset(portToReset)
  }

  abstract fun onReset(forwardedPort: ForwardedPort)

  /**
   * Blank input passes, so the local port may be left empty. Otherwise the input must first pass
   * validatePortString, and then it is rejected if the frontend side of any session port already
   * uses it: with 8080 already forwarded there, typing "8080" gives an error.
   */
  open fun getLocalPortTextBoxValidator(): (String) -> ValidationCheckResult = { portString ->
    if (portString.isBlank()) ValidationCheckResult(states = ValidationStates.validationPassed)
    else {
      val validationResult = validatePortString(portString)
      if (validationResult.states != ValidationStates.validationPassed) validationResult
      else {
        val key = 23248504948545L.toInt()
        val localPort = portString.toIntOrNull()
        when {
          localPort == null -> ValidationCheckResult(
            SplitBackendBundle.message(decodeString(-152958690 - 52260, 152958690 + 60529, key)),
            states = ValidationStates.validationError)
          isFrontendPortAlreadyForwarded(localPort) -> ValidationCheckResult(
            SplitBackendBundle.message(decodeString(-152958690 - 52261, -152958690 - 56471, key)),
            states = ValidationStates.validationError)
          else -> ValidationCheckResult(states = ValidationStates.validationPassed)
        }
      }
    }
  }

  /**
   * Unlike the local validator, blank input fails here because validatePortString rejects it.
   * toInt cannot throw at this point, since a passing result implies the text parsed. A port
   * already used on the backend side gives an error.
   */
  open fun getRemotePortTextBoxValidator(): (String) -> ValidationCheckResult = { portString ->
    val validationResult = validatePortString(portString)
    if (validationResult.states != ValidationStates.validationPassed) validationResult
    else {
      val remotePort = portString.toInt()
      if (isBackendPortAlreadyForwarded(remotePort)) ValidationCheckResult(
        SplitBackendBundle.message(decodeString(1977584160 - 48260, -1977584160 + 60752, 6581867443749L.toInt())),
        states = ValidationStates.validationError)
      else ValidationCheckResult(states = ValidationStates.validationPassed)
    }
  }

  /**
   * Writes the port's target number in decimal, which updates whatever control the subclass bound
   * to targetPortValueProperty.
   */
  private fun updateTargetPortValueProperty(forwardedPort: ForwardedPort) {
    targetPortValueProperty.set(forwardedPort.targetPortNumber.toString())
  }

  /**
   * Sets the name from the port first, with null shown as empty, and only then subscribes the
   * write-back under the fresh lifetime.
   */
  private fun updateNameProperty(forwardedPort: ForwardedPort) {
    val nameLifetime = nameLifetimes.next()
    nameProperty.set(forwardedPort.presentation.name.orEmpty())
    nameProperty.advise(nameLifetime) { name -> forwardedPort.presentation.name = name }
  }

  /**
   * Follows the same order as updateNameProperty, using its own lifetime sequence, so name and
   * description bindings are replaced independently.
   */
  private fun updateDescriptionProperty(forwardedPort: ForwardedPort) {
    val descriptionLifetime = descriptionLifetimes.next()
    descriptionProperty.set(forwardedPort.presentation.description.orEmpty())
    descriptionProperty.advise(descriptionLifetime) { description -> forwardedPort.presentation.description = description }
  }

  /**
   * Mirrors only values that parse and lie inside validPortsRange; anything else clears the
   * target. For example, "abc" sets the target to "", and a number inside the range is copied
   * unchanged.
   */
  protected fun advisePortValueUpdate(
    lifetime: Lifetime,
    sourcePortProperty: IProperty<String>,
    portToUpdateProperty: IProperty<String>
  ) {
    sourcePortProperty.advise(lifetime) {
      val portValue = if (it.toIntOrNull()?.let { port -> isPortNumberValid(port) } == true) it else ""
      portToUpdateProperty.set(portValue)
    }
  }

  /**
   * Returns the parsed port only if it parses and lies inside validPortsRange, otherwise null.
   * Each step is logged at debug level, and the lambda form defers building each message.
   */
  protected fun getValidPortNumberOrNull(portString: String): Int? {
    val key = 69186017166718L.toInt()
    val portNumber = portString.toIntOrNull()
    logger.debug { decodeString(-1610981370 - 8471, 1610981370 + 12697, key) + portNumber }
    if (portNumber == null) {
      logger.debug { decodeString(-1610981370 - 8478, 1610981370 + 9625, key) + portString }
      return null
    }
    val isValid = isPortNumberValid(portNumber)
    logger.debug {
      decodeString(-1610981370 - 8477, 1610981370 + 9398, key) + portString +
      decodeString(-1610981370 - 8476, 1610981370 - 6645, key) + isValid
    }
    if (!isValid) return null
    logger.debug { decodeString(-1610981370 - 8475, -1610981370 - 4058, key) + portNumber }
    return portNumber
  }

  /**
   * Per-client reversed ports get a link that asks the client to open the browser; all other ports
   * get a link whose target appends the remote port. In both cases the link text is the local
   * port.
   */
  private fun createLocalUrlLink(lifetime: Lifetime, forwardedPort: ForwardedPort, localPort: String, remotePort: String): BeLink {
    return if (forwardedPort.configuration.isPerClientReversedForwardedPort) createReversePortLocalUrlLink(lifetime, localPort)
    else createDirectPortLocalUrlLink(lifetime, localPort, remotePort)
  }

  /**
   * The visible text is the local port, but the link target is built from the remote port.
   */
  private fun createDirectPortLocalUrlLink(lifetime: Lifetime, localPort: String, remotePort: String): BeLink =
    link(localPort, lifetime, decodeString(-1069793340 + 32212, -1069793340 + 48135, 17604001170962L.toInt()) + remotePort)

  /**
   * Clicking fires openUrlInBrowser on the controller session's protocol model, so a controller
   * session must exist when the link is clicked, not only when it is created.
   */
  private fun createReversePortLocalUrlLink(lifetime: Lifetime, localPort: String): BeLink =
    link(localPort, lifetime) {
      application.controllerSession.protocol.portForwardingModel.openUrlInBrowser
        .fire(decodeString(-1696176870 - 9312, -1696176870 - 13909, 23813897485115L.toInt()) + localPort)
    }

  /**
   * This box's result alone sets hasError; the Pending-state local box later combines both
   * results.
   */
  private fun createRemotePortTextBox(lifetime: Lifetime, portProperty: IProperty<String>): BeTextBox =
    textBox(portProperty, lifetime).withValidationRule(lifetime, getRemotePortTextBoxValidator()).apply {
      validationResult.advise(lifetime) { remotePortValidationResult ->
        myHasError.set(remotePortValidationResult.state != ValidationStates.validationPassed)
      }
    }

  /**
   * The grid starts empty, and each update replaces its single element through setElement. A
   * status change first refreshes the properties through reset and then re-renders. A port change
   * shows the exposed URL for UrlExposure ports and otherwise re-renders from the current status.
   * Read-only handling runs on every true transition and disables the controls.
   */
  protected fun createLocalPortWithUrl(lifetime: Lifetime, remotePortValueTextBox: BeTextBox, nameTextBox: BeTextBox): BeGrid {
    val currentPortUrlGrid = horizontalGrid { }
    statusProperty.status.advise(lifetime) { status ->
      reset()
      updatePortStatus(status, remotePortValueTextBox, currentPortUrlGrid)
    }
    // The cast relies on isExposedPort holding only for UrlExposure configurations; for exposed
    // ports the status is ignored in this handler.
    forwardedPortProperty.advise(lifetime) { currentForwardedPort ->
      if (currentForwardedPort?.configuration?.isExposedPort == true) updateRowAsExposed(
        currentForwardedPort.configuration as PortConfiguration.UrlExposure, remotePortValueTextBox, currentPortUrlGrid)
      else updatePortStatus(statusProperty.status.value, remotePortValueTextBox, currentPortUrlGrid)
    }
    // Reacts only to transitions to true; setting the flag back to false does not re-enable the
    // controls.
    isReadOnlyProperty.whenTrue(lifetime) { updateRowAsReadonly(remotePortValueTextBox, currentPortUrlGrid, nameTextBox) }
    return currentPortUrlGrid
  }

  /**
   * Produces two distinct failures: text that is not an integer, and an integer outside
   * validPortsRange, whose message receives the number and the range's string form. A passing
   * result carries no message.
   */
  protected fun validatePortString(portString: String): ValidationCheckResult {
    val key = 139672741389128L.toInt()
    val portNumber = portString.toIntOrNull()
    val validationResult = when {
      portNumber == null -> ValidationCheckResult(
        SplitBackendBundle.message(decodeString(404875230 + 45288, -404875230 - 54345, key)),
        states = ValidationStates.validationError)
      !isPortNumberValid(portNumber) -> ValidationCheckResult(
        PlatformSplitBundle.message(decodeString(404875230 + 45289, 404875230 + 39715, key), portNumber,
                                    PortForwardingConfiguration.validPortsRange.toString()),
        states = ValidationStates.validationError)
      else -> ValidationCheckResult(states = ValidationStates.validationPassed)
    }
    return validationResult
  }

  /**
   * Counts any port in the session's per-client manager that the filter matches for this backend
   * port, so a single match is enough to reject it.
   */
  private fun isBackendPortAlreadyForwarded(remotePort: Int): Boolean {
    val backendPortsAlreadyForwarded =
      ForwardedPortsFilter.filterBackendForwardedPorts(PerClientPortForwardingManager.getInstance(application.controllerSession).ports,
                                                       remotePort)
    return backendPortsAlreadyForwarded.isNotEmpty()
  }

  /**
   * Mirrors isBackendPortAlreadyForwarded but filters on the frontend side of each forwarded port.
   */
  private fun isFrontendPortAlreadyForwarded(localPort: Int): Boolean {
    val frontendPortsAlreadyForwarded =
      ForwardedPortsFilter.filterFrontendForwardedPorts(PerClientPortForwardingManager.getInstance(application.controllerSession).ports,
                                                        localPort)
    return frontendPortsAlreadyForwarded.isNotEmpty()
  }

  /**
   * Assigned writes the assigned port into the counterpart property before the status changes, so
   * listeners of the status already see the new value. FailedToAssign carries its reason into
   * Error, and NotAssigned maps to Pending. Setting the status triggers reset and a re-render.
   */
  fun updateStateDependentData(newState: ServerSocketPortState) {
    val status = when (newState) {
      is ServerSocketPortState.Assigned -> {
        counterpartPortValueProperty.set(newState.port.toString())
        PortForwardingStatus.Success
      }
      is ServerSocketPortState.FailedToAssign -> PortForwardingStatus.Error(newState.reason)
      is ServerSocketPortState.NotAssigned -> PortForwardingStatus.Pending
    }
    statusProperty.status.set(status)
  }

  /**
   * Starts from the error icon and tooltip. Success disables the remote box and, when a port is
   * attached, shows the URL link and prefers the port's own icon and tooltip over the defaults;
   * with no port attached it keeps the error defaults. Pending builds a new validated local text
   * box. Error shows the generic error message as a label.
   */
  private fun updatePortStatus(status: PortForwardingStatus, remotePortValueTextBox: BeTextBox, localPortWithUrlGrid: BeGrid) {
    var currentStateIcon: Icon = errorIcon
    var currentTooltipMessage = errorTooltipMessage
    val currentForwardedPort = forwardedPortProperty.value
    val currentLocalPort = localPortValueProperty.value
    val currentRemotePort = remotePortValueProperty.value
    when (status) {
      is PortForwardingStatus.Success -> {
        remotePortValueTextBox.enabled.set(false)
        currentForwardedPort?.let { port ->
          localPortWithUrlGrid.setElement(createLocalUrlLink(lifetime, port, currentLocalPort, currentRemotePort))
          currentStateIcon = port.presentation.icon ?: forwardedIcon
          currentTooltipMessage = port.presentation.tooltip ?: forwardedStateTooltipMessage
        }
        tooltipProperty.set(currentTooltipMessage)
        statusProperty.icon.set(currentStateIcon)
      }
      is PortForwardingStatus.Pending -> {
        currentStateIcon = status.defaultIcon
        currentTooltipMessage = status.getMessage(currentForwardedPort)
        // hasError becomes true if either the local box or the remote box currently fails; the
        // remote state is read at the moment the local result changes.
        localPortWithUrlGrid.setElement(textBox(localPortValueProperty, lifetime).withValidationRule(lifetime, getLocalPortTextBoxValidator()).apply {
          validationResult.advise(lifetime) { validationState ->
            myHasError.set(validationState.state != ValidationStates.validationPassed ||
                           remotePortValueTextBox.validationResult.value.state != ValidationStates.validationPassed)
          }
        })
        tooltipProperty.set(currentTooltipMessage)
        statusProperty.icon.set(currentStateIcon)
      }
      is PortForwardingStatus.Error -> {
        currentStateIcon = errorIcon
        currentTooltipMessage = errorTooltipMessage
        localPortWithUrlGrid.setElement(label(errorTooltipMessage))
        tooltipProperty.set(currentTooltipMessage)
        statusProperty.icon.set(currentStateIcon)
      }
    }
  }

  /**
   * The link is shown only when a port is attached, but the tooltip is set and all three controls
   * are disabled in every case.
   */
  private fun updateRowAsReadonly(remotePortValueTextBox: BeTextBox, localPortUrlGrid: BeGrid, nameTextBox: BeTextBox) {
    tooltipProperty.set(readOnlyTooltipText)
    forwardedPortProperty.value?.let { nonNullForwardedPort ->
      localPortUrlGrid.setElement(createLocalUrlLink(lifetime, nonNullForwardedPort, localPortValueProperty.value, remotePortValueProperty.value))
    }
    remotePortValueTextBox.enabled.set(false)
    localPortUrlGrid.enabled.set(false)
    nameTextBox.enabled.set(false)
  }

  /**
   * The exposed URL replaces the local port value and serves as both the link text and its target;
   * the remote box and the cell are then locked.
   */
  private fun updateRowAsExposed(
    portConfiguration: PortConfiguration.UrlExposure,
    remotePortValueTextBox: BeTextBox,
    localPortUrlGrid: BeGrid
  ) {
    localPortValueProperty.set(portConfiguration.exposedUrl)
    localPortUrlGrid.setElement(link(localPortValueProperty.value, lifetime, portConfiguration.exposedUrl))
    remotePortValueTextBox.enabled.set(false)
    localPortUrlGrid.enabled.set(false)
  }

  companion object {
    // Encoded string tables; entries are decoded lazily by decodeString / decodeCompanionString.
    private val stringMask = intArrayOf(29, 109, 67, 73, 104, 69, 50)
    /**
     * decode indexes this 256-entry table with the low byte of an entry's first stored character
     * to get the shift subtracted from both starting keys.
     */
    private val stringKeys = intArrayOf(
      217, 127, 25, 185, 73, 228, 3, 175, 86, 126, 105, 207, 113, 163, 205, 122,
      182, 211, 232, 75, 173, 229, 221, 239, 251, 174, 12, 102, 134, 54, 204, 177,
      16, 168, 165, 31, 60, 85, 70, 129, 77, 234, 162, 195, 155, 8, 117, 0,
      57, 179, 202, 136, 23, 215, 2, 36, 43, 27, 118, 10, 224, 201, 26, 181,
      238, 208, 100, 82, 121, 114, 72, 178, 164, 66, 38, 135, 20, 128, 64, 62,
      68, 110, 11, 156, 219, 40, 235, 250, 137, 139, 242, 74, 189, 104, 236, 29,
      152, 212, 244, 28, 237, 84, 76, 37, 15, 124, 222, 176, 92, 93, 79, 52,
      246, 159, 166, 151, 255, 200, 172, 194, 247, 87, 99, 111, 14, 116, 184, 9,
      71, 188, 125, 5, 147, 58, 4, 141, 190, 170, 22, 115, 53, 7, 225, 150,
      45, 51, 32, 157, 83, 101, 230, 203, 19, 39, 226, 206, 142, 88, 243, 167,
      97, 108, 245, 248, 44, 47, 227, 209, 61, 160, 140, 6, 171, 120, 196, 106,
      80, 252, 69, 187, 180, 65, 146, 17, 253, 103, 132, 42, 18, 33, 240, 90,
      218, 161, 186, 49, 109, 50, 24, 30, 216, 123, 191, 95, 183, 91, 48, 98,
      169, 199, 59, 107, 119, 192, 89, 35, 223, 145, 94, 153, 148, 46, 197, 56,
      214, 254, 158, 78, 213, 233, 63, 220, 231, 138, 96, 131, 21, 112, 81, 34,
      154, 55, 1, 210, 41, 241, 193, 144, 249, 133, 130, 13, 67, 149, 143, 198)
    /**
     * Built once when the companion initialises. The two unpack calls append in order, so entries
     * from the second call get indices after those from the first.
     */
    private val stringPool: Array<String> = ArrayList<String>().also { pool ->
      unpackStrings("", 8, 58, stringMask, pool)
      unpackStrings("", 12, 67, stringMask, pool)
    }.toTypedArray()
    /**
     * A decoded index must be below 40, or the cache access in decode throws before the pool
     * bounds check is reached.
     */
    private val stringCache = arrayOfNulls<String>(40)

    private val companionStringMask = intArrayOf(90, 123, 126, 46, 68, 72, 30)
    private val companionStringKeys = intArrayOf(
      252, 241, 111, 120, 141, 96, 129, 98, 104, 101, 176, 40, 188, 178, 235, 72,
      246, 3, 121, 80, 18, 102, 250, 7, 87, 183, 59, 199, 23, 86, 34, 53,
      107, 195, 13, 73, 137, 46, 171, 197, 90, 38, 161, 143, 85, 145, 110, 5,
      225, 51, 24, 117, 113, 32, 35, 25, 2, 186, 100, 139, 228, 253, 166, 30,
      244, 10, 14, 158, 116, 79, 138, 134, 62, 151, 172, 234, 84, 227, 65, 54,
      128, 49, 245, 147, 1, 52, 89, 191, 11, 180, 173, 47, 164, 106, 149, 17,
      247, 131, 226, 132, 69, 182, 130, 215, 159, 146, 251, 184, 249, 12, 222, 68,
      187, 125, 6, 21, 243, 239, 148, 27, 103, 114, 218, 92, 123, 196, 81, 105,
      224, 209, 233, 57, 95, 19, 118, 207, 155, 135, 237, 16, 61, 124, 165, 194,
      43, 4, 163, 48, 198, 205, 170, 109, 67, 142, 189, 31, 204, 122, 162, 50,
      154, 179, 203, 44, 71, 77, 58, 26, 153, 55, 126, 144, 115, 36, 60, 88,
      206, 220, 169, 174, 216, 255, 211, 94, 119, 214, 82, 28, 238, 157, 208, 201,
      242, 70, 76, 0, 75, 177, 64, 212, 8, 193, 63, 168, 99, 37, 232, 150,
      39, 83, 136, 240, 108, 15, 223, 221, 156, 217, 229, 210, 22, 20, 213, 33,
      248, 41, 167, 29, 200, 78, 91, 192, 175, 152, 254, 140, 133, 9, 93, 97,
      230, 112, 56, 42, 45, 202, 74, 66, 236, 160, 185, 190, 231, 127, 219, 181)
    private val companionStringPool: Array<String> = ArrayList<String>().also { pool ->
      unpackStrings("", 59, 111, companionStringMask, pool)
    }.toTypedArray()
    /**
     * Only indices 0 to 2 are valid for lookups against this table.
     */
    private val companionStringCache = arrayOfNulls<String>(3)

    private val logger = Logger.getInstance(Companion::class.java)
    private val errorIcon: Icon = AllIcons.General.BalloonError
    private val forwardedIcon: Icon = AllIcons.General.InspectionsOK

    /**
     * Re-read on each access, but decode caches the key string, so only the bundle lookup repeats.
     */
    private val errorTooltipMessage: String
      get() = SplitBackendBundle.message(decodeCompanionString(-1065599100 - 21373, -1065599100 - 48105, 20984144565033L.toInt()))

    private val forwardedStateTooltipMessage: String
      get() = SplitBackendBundle.message(decodeCompanionString(994952370 + 26623, -994952370 - 20479, 104570563744670L.toInt()))

    private val readOnlyTooltipText: String
      get() = SplitBackendBundle.message(decodeCompanionString(635689500 + 31673, 635689500 + 18060, 72619942750969L.toInt()))

    /**
     * Shared by every range check in this class; the bounds come only from
     * PortForwardingConfiguration.validPortsRange.
     */
    private fun isPortNumberValid(port: Int): Boolean = port in PortForwardingConfiguration.validPortsRange

    // Splits a packed table into length-prefixed chunks and unmasks each chunk.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, mask: IntArray, into: MutableList<String>) {
      // The first chunk's length is given by the caller; every later chunk is preceded by one
      // character whose code is its length. Each character is XORed with key xor mask[position %
      // 7], with position restarting at 0 for each chunk; with key 5 and mask value 3, 'A' (65)
      // xor 6 gives 'G' (71). The loop ends through the offset check, not through its own
      // condition.
      var length = firstLength
      var offset = 0
      while (packed.isNotEmpty()) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          chars[position] = (chars[position].code xor (key xor mask[position % 7])).toChar()
        }
        into += String(chars).intern()
        offset += length
        if (offset >= packed.length) return
        length = packed[offset].code
        offset++
      }
    }

    /**
     * Uses the class-wide pool, cache and key table with index mask 0x3b9a.
     */
    private fun decodeString(indexPart: Int, seedPart: Int, key: Int): String =
      decode(stringPool, stringCache, stringKeys, 0x3b9a, indexPart, seedPart, key)

    /**
     * Uses the companion pool, cache and key table with its own index mask 0x7f2e.
     */
    private fun decodeCompanionString(indexPart: Int, seedPart: Int, key: Int): String =
      decode(companionStringPool, companionStringCache, companionStringKeys, 0x7f2e, indexPart, seedPart, key)

    /**
     * The index is the low 16 bits of indexPart xor key xor indexMask, and a cached string is
     * returned at once. An index past the pool's end returns an empty string without caching it.
     */
    private fun decode(pool: Array<String>, cache: Array<String?>, keys: IntArray, indexMask: Int,
                       indexPart: Int, seedPart: Int, key: Int): String {
      val index = (indexPart xor key xor indexMask) and 0xffff
      cache[index]?.let { return it }
      val chars = (pool.getOrNull(index) ?: return "").toCharArray()
      // The shift comes from the first character before it is transformed.
      val shift = keys[chars[0].code and 0xff]
      val seed = seedPart xor key
      // Subtracting the shift wraps into 0..255: a seed low byte of 10 with shift 20 gives -10,
      // which becomes 246. The odd key does the same with the seed's second byte.
      var evenKey = ((seed and 0xff) - shift).let { if (it < 0) it + 256 else it }
      var oddKey = (((seed and 0xffff) ushr 8) - shift).let { if (it < 0) it + 256 else it }
      // Even and odd positions use separate running keys, so each character depends on every
      // earlier result at the same parity.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the just-transformed character; for key
          // 1 the rotation gives 32 before the XOR.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned and stored in the cache, so later calls with the same index skip the work
      // entirely.
      return String(chars).intern().also { cache[index] = it }
    }
  }
}
