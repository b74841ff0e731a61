package com.intellij.ide.coroutine.remote;

/**
 * Formats a licence detail's value; the account reader hands it to a hidden lookup, which alone would use it.
 */
public final class ValueFormatter {
}
