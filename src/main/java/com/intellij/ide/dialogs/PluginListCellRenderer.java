package com.intellij.ide.dialogs;

/**
 * Draws a plug-in of the paid plug-ins list; its rows are {@link AccessiblePanel}s.
 */
final class PluginListCellRenderer {
}
