/*
 * Lays out a vertical grid of two rows, in declaration order: first a toolbar row, then the main
 * port forwarding content. The main content is built from the lifetime, tab, state, manager and
 * project passed in at construction.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeToolbar
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.util.lifetime.Lifetime

internal class VerticalContent(
  private val toolbar: BeToolbar,
  private val lifetime: Lifetime,
  private val tab: PortForwardingGatewayTab,
  private val state: PortForwardingGatewayTab.PortForwardingTabState,
  private val perClientPortForwardingManager: PerClientPortForwardingManager,
  private val project: Project
) : Function1<VerticalGridBuilder, Unit> {

  override fun invoke(verticalGrid: VerticalGridBuilder) {
    // Only the toolbar row asks for the Fill sizing type; the content row uses the builder's
    // default.
    verticalGrid.row(BeSizingType.Fill) { toolbarContent(toolbar) }
    verticalGrid.row {
      mainContent(lifetime, tab, state, perClientPortForwardingManager, project)
    }
  }
}
