package com.intellij.ide.statistics.events;

/**
 * The group a logged event belongs to.
 */
public class EventGroup {
}
