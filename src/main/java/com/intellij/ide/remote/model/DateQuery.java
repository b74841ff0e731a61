package com.intellij.ide.remote.model;

/**
 * Asks a licence entry's items for the date under a name.
 */
public final class DateQuery {
  private final long key;
  private final String name;

  public DateQuery(long key, String name) {
    this.key = key;
    this.name = name;
  }
}
