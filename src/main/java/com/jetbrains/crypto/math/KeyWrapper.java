package com.jetbrains.crypto.math;

/**
 * A setting's key, as {@link ModelBridge#resolveString} hands it to its hidden lookup; only that lookup would read it.
 */
final class KeyWrapper {
  KeyWrapper(String name) {
  }
}
