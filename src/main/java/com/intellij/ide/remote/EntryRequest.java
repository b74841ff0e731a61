/*
 * Holds what one cached-entry request carries: a key split into three parts, a connection status,
 * an entry kind and an exclusions list, all package-visible.
 */
package com.intellij.ide.remote;

import com.intellij.ide.dialogs.ConnectionStatus;

import java.util.List;

/**
 * A request for a cached licence entry.
 */
public class EntryRequest {
  final int keyHigh;
  final byte keyMiddle;
  final int keyLow;
  /**
   * This is the dialogs ConnectionStatus named by the import, which takes precedence over this
   * package's exception of the same name.
   */
  final ConnectionStatus status;
  final EntryKind kind;
  final List exclusions;

  public EntryRequest(int keyHigh, ConnectionStatus status, byte keyMiddle, EntryKind kind, List exclusions, int keyLow) {
    this.keyHigh = keyHigh;
    this.keyMiddle = keyMiddle;
    this.keyLow = keyLow;
    this.status = status;
    this.kind = kind;
    this.exclusions = exclusions;
  }
}
