package com.intellij.ide.remote.stats;

/**
 * The kind of a shared session's usage event; its values are reached through the lookup table only.
 */
public class EventLogMarker {
}
