/*
 * Builds the dialog-cancel button for the port forwarding tab. Its text comes from the plugin
 * bundle under a key decoded once at file load. Clicks go to a CancelButtonHandler given the tab
 * and its state. The button is enabled only while the tab state reports unsaved changes.
 */
package com.jetbrains.rdserver.portForwarding.remoteDev.ui

import com.jetbrains.ide.model.uiautomation.BeCommonBehavior
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.predefinedBehaviorButton
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.CodeWithMePluginBundle

// Bundle key of the button text, stored encoded.
private val messageKey: String = "".toCharArray().let { chars ->
    for (i in chars.indices) {
        // The mask cycles every seven characters, so character i uses the entry for i mod 7.
        val mask = when (i % 7) {
            0 -> 120
            1 -> 49
            2 -> 105
            3 -> 109
            4 -> 2
            5 -> 17
            else -> 89
        }
        chars[i] = (chars[i].code xor (84 xor mask)).toChar()
    }
    String(chars).intern()
}

internal class PortForwardingGatewayTabCancelButton(
    private val lifetime: Lifetime,
    private val tab: PortForwardingGatewayTab,
    private val state: PortForwardingGatewayTab.PortForwardingTabState,
) : Function0<BeControl> {
    override fun invoke(): BeControl = predefinedBehaviorButton(
        text = CodeWithMePluginBundle.message(messageKey),
        lifetime = lifetime,
        behaviorId = BeCommonBehavior.DIALOG_CANCEL_BUTTON,
        handler = CancelButtonHandler(tab, state),
    ).apply {
        // This keeps enabled bound to hasUnsavedChanges for the button's lifetime, so it tracks
        // later changes rather than taking one value.
        state.hasUnsavedChanges.flowInto(lifetime, enabled)
    }
}
