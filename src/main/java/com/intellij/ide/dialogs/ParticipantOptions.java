package com.intellij.ide.dialogs;

/**
 * The options of a participants request.
 */
final class ParticipantOptions {
}
