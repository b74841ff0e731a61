package com.intellij.ide.statistics.events;

/**
 * Where a logged event was raised.
 */
public class EventSource {
}
