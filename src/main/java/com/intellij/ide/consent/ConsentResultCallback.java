package com.intellij.ide.consent;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the pending consent request with the first state the consent proxy reports.
 */
final class ConsentResultCallback implements EventHandler {
  private final CompletableFuture<ConnectionState> result;

  ConsentResultCallback(long key, CompletableFuture<ConnectionState> result) {
    this.result = result;
  }

  @Override
  public void onStateChanged(ConnectionState state) {
    result.complete(state);
  }
}
