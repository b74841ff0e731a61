package com.intellij.ide.dialogs;

import com.intellij.ide.consent.ActionProvider;

/**
 * Asks a session's connection for its participants.
 */
final class ParticipantsRequest {
  private final ActionProvider provider;
  private final long key;

  ParticipantsRequest(ActionProvider provider, long key) {
    this.provider = provider;
    this.key = key;
  }
}
