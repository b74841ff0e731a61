package com.intellij.ide.remote.model;

import com.intellij.ide.dialogs.ClientInfo;
import com.intellij.ide.remote.EntryKind;

import java.util.List;

/**
 * A request to the licence service for a client: the entries of one kind, or the client alone.
 */
public final class ServiceRequest {
  private final long key;
  private final ClientInfo client;
  private final EntryKind kind;
  private final List<?> entries;

  public ServiceRequest(int high, ClientInfo client, byte middle, EntryKind kind, List<?> entries, int low) {
    this.key = (long) high << 32 | (long) middle << 56 >>> 32 | (long) low << 40 >>> 40;
    this.client = client;
    this.kind = kind;
    this.entries = entries;
  }

  public ServiceRequest(long key, ClientInfo client) {
    this.key = key;
    this.client = client;
    this.kind = null;
    this.entries = List.of();
  }
}
