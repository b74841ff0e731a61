package com.intellij.ide.statistics.events;

/**
 * The remote session a logged event comes from.
 */
public class RemoteContext {
}
