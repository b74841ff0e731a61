package com.intellij.ide.dialogs;

/**
 * The content of the dialog that offers to enable the disabled paid plug-ins.
 */
final class ContentPanel {
}
