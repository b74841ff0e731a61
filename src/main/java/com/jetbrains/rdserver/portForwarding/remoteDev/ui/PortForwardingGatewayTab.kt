package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ControlCenterSingleSideTabsCustomization
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.icon
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.portForwarding.PerProjectPortForwardingPersistentManager
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import kotlin.jvm.internal.Ref
import portForwarding.remoteDev.ui.ForwardedPortUiData

/**
 * The older variant of the control center's port forwarding tab: a row for each port the controlling client's manager
 * forwards, kept in step by [PortChangeListener]. Rows are added from the toolbar, the new ones are dropped by the
 * cancel button or forwarded by the accept button (and kept among the project's ports), and a forwarded row's port
 * stops being forwarded by its remove button.
 */
class PortForwardingGatewayTab : ControlCenterSingleSideTabsCustomization {
  /** The tab's rows, and what its buttons follow; [lifetime] is the shown tab's. */
  internal class PortForwardingTabState(val lifetime: Lifetime) {
    var isSaving = false
    val forwardedPorts = ViewableList<ForwardedPortUiData>()
    val hasPorts = Property(false)
    val hasUnsavedChanges = OptProperty(false)
    val hasNoInputErrors = Property(false)
  }

  fun isAvailable(project: Project): Boolean = application.getControllerSessionOrNull() != null

  fun getControl(lifetime: Lifetime, project: Project): BeControl {
    val manager = PerClientPortForwardingManager.getInstance(application.controllerSession)
    val state = PortForwardingTabState(lifetime)
    state.forwardedPorts.change.advise(lifetime, PortForwardingGatewayTabErrors(Ref.ObjectRef(), lifetime, state))
    manager.ports.filterNot(::isNonUserTcpPort).forEach { state.forwardedPorts.add(ForwardedPortUiData(it, lifetime)) }
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(PerClientPortListener.TOPIC, PortChangeListener(this, state, lifetime))
    val toolbar = BeToolbar(listOf(button("Add port", lifetime) { state.forwardedPorts.add(ForwardedPortUiData(null, lifetime)) }))
    return verticalGrid(VerticalContent(toolbar, lifetime, this, state, manager, project))
  }

  fun isNonUserTcpPort(port: ForwardedPort): Boolean = ForwardedPortUtil.isNonUserTcpPort(port)

  /** The project the user works in, as far as the tab can tell: the first open one. */
  fun tryGuessFocusedProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull()

  companion object {
    // The switch the list handlers flip after each event while ActionTimestamp's marker is set
    private var flag = false

    fun getFlag(): Boolean = flag

    fun setFlag(value: Boolean) {
      flag = value
    }
  }
}

internal fun toolbarContent(toolbar: BeToolbar): BeControl = toolbar

/** The tab's rows, each with a button that removes its port, and under them the tab's buttons. */
internal fun mainContent(
  lifetime: Lifetime,
  tab: PortForwardingGatewayTab,
  state: PortForwardingGatewayTab.PortForwardingTabState,
  manager: PerClientPortForwardingManager,
  project: Project,
): BeControl {
  val table = horizontalGrid { }
  val rowsLifetimes = SequentialLifetimes(lifetime)
  val removePort = PortForwardingGatewayTabRemovePort(state, manager, tab)
  fun showRows() {
    val rowsLifetime = rowsLifetimes.next()
    table.setElement(verticalGrid("forwardedPorts") {
      state.forwardedPorts.forEachIndexed { index, port ->
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) {
          icon(rowsLifetime, port.statusIconProperty).apply { port.tooltipProperty.flowInto(rowsLifetime, tooltip) }
        }
        existingRowChild(BeSizingType.Fit, 1, 0, false) { textBox(port.nameProperty, rowsLifetime) }
        existingRowChild(BeSizingType.Fit, 1, 0, false) { textBox(port.hostPortProperty, rowsLifetime) }
        existingRowChild(BeSizingType.Fit, 1, 0, false) { label(port.forwardingUrlProperty, rowsLifetime) }
        existingRowChild(BeSizingType.Fit, 1, 0, false) { button("Remove", rowsLifetime) { removePort(index) } }
      }
    })
  }
  state.forwardedPorts.change.advise(lifetime) { showRows() }
  showRows()
  return verticalGrid {
    row { table }
    row { horizontalGrid(HorizontalContent(lifetime, tab, state, manager, project)) }
  }
}

internal fun settingsColumn(lifetime: Lifetime, tab: PortForwardingGatewayTab, state: PortForwardingGatewayTab.PortForwardingTabState): BeControl =
  PortForwardingGatewayTabCancelButton(lifetime, tab, state)()

/**
 * Forwards the host port of each new row through [manager], and keeps it among the [project]'s ports; the row then
 * shows the forwarded port. A row the manager refuses stays new, and its status icon's tooltip tells why.
 */
internal fun createDialogAcceptAction(
  tab: PortForwardingGatewayTab,
  manager: PerClientPortForwardingManager,
  state: PortForwardingGatewayTab.PortForwardingTabState,
  project: Project,
) {
  state.lifetime.launchOnUi {
    state.isSaving = true
    try {
      for ((index, row) in state.forwardedPorts.withIndex().filter { PortForwardingGatewayTabCancel1(it.value) }) {
        val portNumber = row.hostPortProperty.value.toIntOrNull() ?: continue
        val configuration = PerClientTcpForwardingConfigurationImpl(PerClientPortAttributes(portNumber))
        when (val result = manager.tryCreatePort(portNumber, configuration, PortPresentation(row.nameProperty.value, row.descriptionProperty.value))) {
          is PortForwardingResult.Success -> {
            PerProjectPortForwardingPersistentManager.getInstance(project).addProjectPort(result.port)
            state.forwardedPorts[index] = ForwardedPortUiData(result.port, state.lifetime)
          }
          is PortForwardingResult.Error -> row.tooltipProperty.set(result.message)
        }
      }
    }
    finally {
      state.isSaving = false
    }
  }
}

/** Drops the new rows, which are not forwarded yet. */
internal class CancelButtonHandler(
  private val tab: PortForwardingGatewayTab,
  private val state: PortForwardingGatewayTab.PortForwardingTabState,
) : () -> Unit {
  override fun invoke() {
    state.forwardedPorts.filter(PortForwardingGatewayTabCancel1).forEach { state.forwardedPorts.remove(it) }
  }
}
