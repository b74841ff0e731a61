package com.intellij.ide.consent;

import com.intellij.ide.remote.Holder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A consent answer that arrives later: the proxy that asked, the holder it arrives in, and how it is shown.
 */
public class AsyncValue extends BaseValue {
  final @NotNull ConsentProxy proxy;
  final Holder holder;
  final boolean modal;
  final @Nullable String label;

  AsyncValue(@NotNull ConsentProxy proxy, Holder holder, boolean modal, @Nullable String label, long key) {
    this.proxy = proxy;
    this.holder = holder;
    this.modal = modal;
    this.label = label;
  }
}
