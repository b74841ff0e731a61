package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ApplicationService;

/**
 * Loads the entry cache's entries from the application's store.
 */
public class EntryLoader {
  private final StringTable table;
  private final ApplicationService service;

  public EntryLoader(StringTable table, long key, ApplicationService service) {
    this.table = table;
    this.service = service;
  }
}
