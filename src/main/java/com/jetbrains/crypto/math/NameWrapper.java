package com.jetbrains.crypto.math;

/**
 * A setting's name, as {@link ModelBridge#resolveString} hands it to its hidden lookup on the retry; only that lookup
 * would read it.
 */
final class NameWrapper {
  NameWrapper(String name) {
  }
}
