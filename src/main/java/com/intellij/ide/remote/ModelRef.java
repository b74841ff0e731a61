package com.intellij.ide.remote;

/**
 * The state a session's model entry is left in after an update.
 */
public class ModelRef {
}
