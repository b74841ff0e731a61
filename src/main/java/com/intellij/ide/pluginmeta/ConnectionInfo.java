package com.intellij.ide.pluginmeta;

import com.intellij.ide.dialogs.ActionText;

/**
 * Where a launched session connects: its address is the link its messages give.
 */
public final class ConnectionInfo implements ActionText {
  private final long key;
  private final String address;

  public ConnectionInfo(int high, byte middle, String address, int low) {
    this.key = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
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
