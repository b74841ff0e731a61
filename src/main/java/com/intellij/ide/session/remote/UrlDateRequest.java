package com.intellij.ide.session.remote;

import java.util.Date;

/**
 * Asks a server, by its address, whether a local date still holds.
 */
public final class UrlDateRequest {
  private final String url;
  private final Date date;

  public UrlDateRequest(int high, byte middle, int low, String url, Date date) {
    this.url = url;
    this.date = date;
  }
}
