package com.intellij.ide.binding;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.ide.dialogs.DialogOwner;

/**
 * Whether subscription tips are offered for a host: only for a host that the licence session holds.
 */
final class TipsPolicy {
  private TipsPolicy() {
  }

  static boolean isAvailable(SessionHost host, long key, DialogOwner owner) {
    return owner.hasEntry(key, host);
  }
}
