package com.intellij.ide.license.ui.model;

/**
 * An access option a licence page shows beside its check box; the page reads it through its handler.
 */
public interface OptionInfo {
}
