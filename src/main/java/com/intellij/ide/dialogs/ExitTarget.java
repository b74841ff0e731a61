package com.intellij.ide.dialogs;

/**
 * A session that the picked exit option is applied to.
 */
final class ExitTarget {
}
