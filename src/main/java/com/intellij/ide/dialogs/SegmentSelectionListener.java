/*
 * Forwards each non-null exit option chosen in a segmented button to ExitItem.onOptionSelected,
 * together with a fixed key split into three parts. Nothing is forwarded while the LicenseResult
 * shared buffer is non-null.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.remote.LicenseResult;
import com.intellij.ui.dsl.builder.components.SegmentedButtonComponent;

class SegmentSelectionListener implements SegmentedButtonComponent.ModelListener {
    public void onItemSelected() {
        int[] flags = LicenseResult.getSharedBuffer();
        ExitOption selectedItem = component.getSelectedItem();
        if (flags != null || selectedItem == null) {
            return;
        }
        // the key is passed split into three parts
        long key = 24815796095527L ^ 0x5f60dedf9cdbL;
        exitItem.onOptionSelected((int) (key >>> 32), selectedItem, (byte) (key << 32 >>> 56),
            (int) (key << 40 >>> 40));
    }

    private final ExitItem exitItem;
    private final SegmentedButtonComponent<ExitOption> component;

    SegmentSelectionListener(ExitItem exitItem,
        SegmentedButtonComponent<ExitOption> component) {
        this.exitItem = exitItem;
        this.component = component;
    }
}
