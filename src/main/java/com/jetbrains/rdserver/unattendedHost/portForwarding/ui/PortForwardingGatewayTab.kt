/*
 * Builds the port forwarding tab for the controlling client and saves the rows typed into it.
 * getControl seeds a PortForwardingTabState from the manager's user ports, subscribes the updater
 * to port events, and redraws the whole table whenever a per-type row list changes. save forwards
 * each row that has no ForwardedPort yet. updateFlags recomputes hasPorts, hasUnsavedChanges and
 * hasNoInputErrors after every redraw, error change and save. A row counts as saved once its
 * forwardedPortProperty holds a port.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.util.application
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.platform.codeWithMe.controlCenter.ControlCenterSingleSideTabsCustomization
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.dsl.horizontalGrid
import com.jetbrains.rd.ui.bedsl.dsl.setElement
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientPortAttributes
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.controllerSession
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedDirectPortUiData
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedReversePortUiData

/**
 * The control center tab of the controlling client's forwarded ports: a row for each port of the client's
 * manager, kept in step with it by [PortForwardingTabStateUpdater]. Rows added here are forwarded through
 * the manager when applied; a row the manager refuses shows why in its status tooltip.
 */
class PortForwardingGatewayTab : ControlCenterSingleSideTabsCustomization {
  /**
   * getControl and save read controllerSession, which throws without a controller, so the tab is
   * offered only while one is connected.
   */
  fun isAvailable(project: Project): Boolean = application.getControllerSessionOrNull() != null

  fun getControl(lifetime: Lifetime, project: Project): BeControl {
    val manager = PerClientPortForwardingManager.getInstance(application.controllerSession)
    val state = PortForwardingTabState()
    // Ports that ForwardedPortUtil.isNonUserTcpPort flags get no row; the rest become rows bound
    // to the tab's lifetime.
    state.addForwardedPorts(manager.ports.filterNot(ForwardedPortUtil::isNonUserTcpPort)
                              .map { ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, it) })
    // The subscription is disposed when the tab's lifetime ends, through a disposable nested in
    // it.
    application.messageBus.connect(lifetime.createNestedDisposable())
      .subscribe(PerClientPortListener.TOPIC, PortForwardingTabStateUpdater(lifetime, state))

    // Holder grid whose single element each showRows call replaces.
    val table = horizontalGrid { }
    // Each next() ends the lifetime handed out before it, so the remove buttons and hasError
    // advice of the previous table end when the table is redrawn.
    val rowsLifetimes = SequentialLifetimes(lifetime)
    // The per-type lists change once per row; the joined list is rebuilt row by row after each of those changes
    state.getAllListsForForwardedPorts().forEach { list -> list.change.advise(lifetime) { showRows(rowsLifetimes.next(), table, state, manager) } }
    // First draw, made before any list change has fired.
    showRows(rowsLifetimes.next(), table, state, manager)

    val applyButton = button("Apply", lifetime) {
      lifetime.launchOnUi { ApplyButtonSaveCoroutine(this@PortForwardingGatewayTab, state).run(this) }
    }
    // Apply is enabled only while hasNoInputErrors is true; updateFlags keeps that property
    // current.
    state.hasNoInputErrors.flowInto(lifetime, applyButton.enabled)
    return verticalGrid {
      row { table }
      row {
        horizontalGrid {
          // New rows carry no ForwardedPort, so they count as unsaved until Apply forwards them.
          column { button("Add port", lifetime) { state.addForwardedPort(ForwardedDirectPortUiData(lifetime)) } }
          column { button("Add client port", lifetime) { state.addForwardedPort(ForwardedReversePortUiData(lifetime)) } }
          column { applyButton }
        }
      }
    }
  }

  /** Forwards each new row's port through the manager; the manager's refusal marks the row. */
  internal suspend fun save(state: PortForwardingTabState) {
    val manager = PerClientPortForwardingManager.getInstance(application.controllerSession)
    // isSaving covers the whole loop and is cleared in finally even if a call throws; updateFlags
    // below runs only when the loop completes.
    state.isSaving = true
    try {
      // Only rows without a ForwardedPort are forwarded, so pressing Apply again does not forward
      // a saved row twice.
      for (port in state.allForwardedPorts.filter { it.forwardedPortProperty.value == null }) {
        // A row whose port text is empty or invalid is skipped and stays unsaved.
        val portNumber = port.portToForwardOrNull ?: continue
        // The socket port defaults to the forwarded port: a direct row with host port 8080 and an
        // empty client port passes 8080 here too.
        val attributes = PerClientPortAttributes(port.preferedServerSocketPortNumberOrNull ?: portNumber)
        // Rows added as client ports get the reversed configuration; every other row gets the
        // direct one.
        val configuration =
          if (port is ForwardedReversePortUiData) PerClientTcpReversedForwardingConfigurationImpl(attributes)
          else PerClientTcpForwardingConfigurationImpl(attributes)
        val presentation = PortPresentation(port.nameProperty.value, port.descriptionProperty.value)
        // Success stores the port, which marks the row saved; an error leaves it unsaved, so the
        // next Apply tries it again.
        when (val result = manager.tryCreatePort(portNumber, configuration, presentation)) {
          is PortForwardingResult.Success -> port.forwardedPortProperty.set(result.port)
          is PortForwardingResult.Error -> {
            port.statusProperty.status.set(PortForwardingStatus.Error(result.message))
            port.tooltipProperty.set(result.message)
          }
        }
      }
    }
    finally {
      state.isSaving = false
    }
    updateFlags(state)
  }

  /** Shows a line for each row, with a button that removes the row and stops forwarding its port. */
  private fun showRows(lifetime: Lifetime, table: BeGrid, state: PortForwardingTabState,
                       manager: PerClientPortForwardingManager) {
    val columns = PortForwardingBackendControlCenterColumns.entries.toSet()
    table.setElement(verticalGrid("forwardedPorts") {
      state.allForwardedPorts.forEachIndexed { index, port ->
        val cells = port.asLineInTable(lifetime, columns)
        // The first cell starts a new line of the grid; the other cells and the remove button are
        // appended to that line.
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, 0, false) { cells.first() }
        cells.drop(1).forEach { cell -> existingRowChild(BeSizingType.Fit, 1, 0, false) { cell } }
        existingRowChild(BeSizingType.Fit, 1, 0, false) {
          // index is the row's place when this table was drawn; only a row that was already
          // forwarded also has its port removed from the manager.
          button("Remove", lifetime) { state.removeForwardedPortAt(index)?.forwardedPortProperty?.value?.let(manager::removePort) }
        }
        // Any row's error change recomputes the flags; this advice ends with the draw's lifetime.
        port.hasError.advise(lifetime) { updateFlags(state) }
      }
    })
    updateFlags(state)
  }

  private fun updateFlags(state: PortForwardingTabState) {
    // hasUnsavedChanges holds while any row has no ForwardedPort yet.
    state.hasPorts.set(state.allForwardedPorts.isNotEmpty())
    state.hasUnsavedChanges.set(state.allForwardedPorts.any { it.forwardedPortProperty.value == null })
    // a forwarded row's own port fails the check that its port is free: only new rows are checked
    state.hasNoInputErrors.set(state.allForwardedPorts.none { it.forwardedPortProperty.value == null && it.hasError.valueOrNull == true })
  }
}
