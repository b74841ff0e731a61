package com.intellij.ide.consent;

/**
 * An event of a consent session, queued for and sent to the session's other side; its members are reached through
 * the lookup table only.
 */
public interface Event {
}
