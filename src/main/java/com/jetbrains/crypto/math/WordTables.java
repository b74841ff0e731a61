package com.jetbrains.crypto.math;

/**
 * Flow guard of {@link ModelBridge}: the table stays null, and while it is null the bridge's methods go on with their
 * work.
 */
final class WordTables {
  private static int[] table;

  private WordTables() {
  }

  static int[] getTable() {
    return table;
  }
}
