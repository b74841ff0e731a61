package com.intellij.ide.remote;

/**
 * The state of the plug-in state manager that its listener compares against.
 */
public enum ManagerState {
}
