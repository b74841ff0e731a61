package com.intellij.ide.remote;

/**
 * The columns of the Windows management query that reads this machine's id.
 */
public enum WmiRow {
}
