package com.intellij.ide.remote.model;

import com.intellij.ide.remote.Lease;

import java.util.function.Consumer;

/**
 * A text sent to the licence service; the lease it grants is handed to the callback.
 */
public final class TextRequest {
  private final String text;
  private final Consumer<Lease> onLease;

  public TextRequest(int high, byte middle, String text, Consumer<Lease> onLease, int low) {
    this.text = text;
    this.onLease = onLease;
  }
}
