package com.intellij.ide.statistics.events;

/**
 * One logged event and its fields.
 */
public class EventRecord {
}
