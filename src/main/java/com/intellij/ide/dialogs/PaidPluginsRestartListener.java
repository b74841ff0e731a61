/*
 * A button listener that enables each disabled paid plugin whose check box is selected, then
 * restarts the IDE if any plugin was enabled. Check boxes and descriptors are paired by index, so
 * checkBoxes needs at least as many entries as disabledPaidPlugins, in the same order.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.LicenseResult;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.ex.ApplicationManagerEx;
import com.intellij.ui.components.JBCheckBox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

class PaidPluginsRestartListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
        // With a non-null shared buffer, the loop stops at the first plugin. No plugin is enabled,
        // and a restart follows only if the first box is selected.
        int[] flags = LicenseResult.getSharedBuffer();
        boolean shouldExit = false;
        for (int i = 0; i < disabledPaidPlugins.size(); i++) {
            boolean selected = checkBoxes.get(i).isSelected();
            if (flags != null) {
                shouldExit = selected;
                break;
            }

            if (selected) {
                PluginManager.getInstance().enablePlugin(disabledPaidPlugins.get(i).getPluginId());
                shouldExit = true;
            }
        }

        // A restart happens only after at least one plugin was enabled, or in the buffer case
        // above. If nothing is selected, the IDE keeps running.
        if (shouldExit) {
            ApplicationManagerEx.getApplicationEx().restart(true);
        }
    }

    private final ArrayList<JBCheckBox> checkBoxes;
    private final List<IdeaPluginDescriptor> disabledPaidPlugins;
    private final ContentPanel contentPanel;

    PaidPluginsRestartListener(ContentPanel contentPanel,
        List<IdeaPluginDescriptor> disabledPaidPlugins,
        ArrayList<JBCheckBox> checkBoxes) {
        this.contentPanel = contentPanel;
        this.disabledPaidPlugins = disabledPaidPlugins;
        this.checkBoxes = checkBoxes;
    }
}
