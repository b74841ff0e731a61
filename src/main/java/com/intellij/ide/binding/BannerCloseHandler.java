package com.intellij.ide.binding;

/**
 * Key of a value in a {@link BannerModel}; keys are compared by identity.
 */
public class BannerCloseHandler<T> {
  private final String name;

  public BannerCloseHandler(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
