package com.intellij.ide.dialogs;

import com.intellij.ide.coroutine.SessionHost;
import com.intellij.remote.protocol.TimeInfo;

/**
 * Formats a licence's time information and its hosts for the licence pages.
 */
public interface ClientContext {
  String formatValue(int keyHigh, SessionHost host, byte keyMid, int keyLow);

  String formatStatus(TimeInfo info, long key);

  String formatDescription(long key, TimeInfo info);

  String formatDate(long key, TimeInfo info);

  String getSubtitle(long key, TimeInfo info);

  String getDisplayName(TimeInfo info, long key);

  String formatForHost(TimeInfo info, SessionHost host, long key);
}
