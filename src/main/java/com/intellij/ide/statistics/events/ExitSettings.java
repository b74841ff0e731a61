package com.intellij.ide.statistics.events;

/**
 * The settings logged when a session is left.
 */
public class ExitSettings {
}
