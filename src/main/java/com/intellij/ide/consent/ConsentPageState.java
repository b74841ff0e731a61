package com.intellij.ide.consent;

import com.intellij.ide.remote.ConsentFuture;

import org.jetbrains.annotations.NotNull;

/**
 * The state of a consent page: the proxy that shows it and the consent it waits for.
 */
public class ConsentPageState extends BaseValue {
  final @NotNull ConsentProxy proxy;
  final ConsentFuture consent;

  ConsentPageState(@NotNull ConsentProxy proxy, ConsentFuture consent) {
    this.proxy = proxy;
    this.consent = consent;
  }
}
