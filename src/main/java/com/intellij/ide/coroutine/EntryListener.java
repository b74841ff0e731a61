package com.intellij.ide.coroutine;

import com.intellij.remote.protocol.TimeInfo;

/**
 * Listens to the licence client's cached entries: it is handed each entry's event.
 */
public interface EntryListener {
  void dispatchEvent(long key, TimeInfo info) throws Exception;

  default void putEntry(TimeInfo info, long key) {
  }

  default TimeInfo getCurrentEntry() {
    return null;
  }
}
