package com.intellij.ide.pluginmeta;

import com.intellij.ide.dialogs.ActionText;

/**
 * Where a launched session connects: its address is the link its messages give.
 */
public final class ConnectionInfo implements ActionText {
  private final String address;

  public ConnectionInfo(int high, byte middle, String address, int low) {
    this.address = address;
  }

  @Override
  public String getLinkTarget() {
    return address;
  }

  @Override
  public String getExtraLinkTarget() {
    return null;
  }
}
