package com.intellij.ide.dialogs;

/**
 * The value a service proxy's call answers with when it has no component to ask.
 */
final class FallbackHolder {
}
