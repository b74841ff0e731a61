package com.intellij.ide.binding;

/**
 * Flow guards that the action bridge only tests: on the usual path the guard is active and not tripped, so
 * the bridge goes on with its work.
 */
final class FlowGuard {
  private static final boolean ACTIVE = true;
  private static final boolean TRIPPED = false;

  private FlowGuard() {
  }

  static boolean active() {
    return ACTIVE;
  }

  static boolean tripped() {
    return TRIPPED;
  }
}
