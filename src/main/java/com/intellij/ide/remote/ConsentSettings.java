package com.intellij.ide.remote;

/**
 * The settings that a session is opened with.
 */
public class ConsentSettings {
}
