package com.intellij.ide.remote;

/**
 * Reads the text at one place of a JSON document.
 */
public class ReadRequest {
  private final String map;
  private final RemoteContext context;

  public ReadRequest(String map, RemoteContext context, long key) {
    this.map = map;
    this.context = context;
  }
}
