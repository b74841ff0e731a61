package com.intellij.ide.license.ui;

import com.intellij.ide.license.ui.model.OptionInfo;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

/**
 * The holder an access page lays out beside an option's check box; what it shows comes through the option.
 */
class ComponentWrapper extends JPanel {
  ComponentWrapper(int keyHigh, @Nullable OptionInfo option, byte keyMid, int keyLow) {
    super(new BorderLayout());
    setOpaque(false);
  }
}
