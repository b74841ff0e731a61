/*
 * Lays out a two-column horizontal grid: settings controls for the port forwarding tab on the
 * left, and a dialog accept button on the right. The grid builder calls invoke with this instance,
 * and every binding made there is tied to the supplied lifetime.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortForwardingManager
import com.jetbrains.rd.ui.bedsl.dsl.HorizontalGridBuilder
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.CodeWithMePluginBundle

internal class HorizontalContent(
  private val lifetime: Lifetime,
  private val tab: PortForwardingGatewayTab,
  private val state: PortForwardingGatewayTab.PortForwardingTabState,
  private val perClientPortForwardingManager: PerClientPortForwardingManager,
  private val project: Project
) : Function1<HorizontalGridBuilder, Unit> {

  override fun invoke(horizontalGrid: HorizontalGridBuilder) {
    horizontalGrid.column {
      settingsColumn(lifetime, tab, state)
    }
    horizontalGrid.column {
      val acceptButton = predefinedBehaviorButton(
        CodeWithMePluginBundle.message(messageKey),
        lifetime,
        BeCommonBehavior.DIALOG_ACCEPT_BUTTON
      ) {
        // The accept action gets the same state object that the settings column edits, along with
        // the tab, manager and project.
        createDialogAcceptAction(tab, perClientPortForwardingManager, state, project)
      }

      // Keeps the button's enabled flag in step with hasNoInputErrors for the whole lifetime, so
      // any input error disables accepting.
      state.hasNoInputErrors.flowInto(lifetime, acceptButton.enabled)
      acceptButton
    }
  }

  companion object {
    private val messageKey: String = unmask("", 30, intArrayOf(28, 88, 67, 107, 13, 53, 31))

    /** Restores a string stored XOR-masked with a seed and a repeating per-position key. */
    private fun unmask(masked: String, seed: Int, keys: IntArray): String {
      val chars = masked.toCharArray()
      for (index in chars.indices) {
        // Each char is XORed with seed XOR keys[index % keys.size], so the key cycles with the
        // array length; index 8 with seven keys uses keys[1].
        chars[index] = (chars[index].code xor (seed xor keys[index % keys.size])).toChar()
      }
      // Interning returns the pooled canonical instance for equal strings.
      return String(chars).intern()
    }
  }
}
