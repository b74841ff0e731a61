package com.intellij.ide.coroutine;

/**
 * An item of a licence session's model.
 */
public interface ModelItem {
}
