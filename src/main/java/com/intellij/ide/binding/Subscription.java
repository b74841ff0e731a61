package com.intellij.ide.binding;

/**
 * Ends a listener registration made on a {@link BannerModel}.
 */
public interface Subscription {
  void unsubscribe();
}
