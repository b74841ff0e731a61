package com.intellij.ide.license.ui;

import com.intellij.ide.dialogs.ClientContext;

import org.jetbrains.annotations.NotNull;

/**
 * Builds a licence host's entry on a licence page with the client's formatting; its steps are reached through the
 * lookup table only.
 */
class LicenseEntryPanel {
  private final @NotNull ClientContext context;

  LicenseEntryPanel(@NotNull ClientContext context, int keyHigh, byte keyMid, int keyLow) {
    this.context = context;
  }
}
