package com.intellij.ide.remote;

/**
 * Reads the values at several places of a JSON document.
 */
public class ArrayRequest {
  private final RemoteContext[] contexts;
  private final RemoteContext context;

  public ArrayRequest(RemoteContext[] contexts, long key, RemoteContext context) {
    this.contexts = contexts;
    this.context = context;
  }
}
