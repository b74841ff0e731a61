package com.intellij.ide.session.status;

/**
 * The status of a session tree's node.
 */
public class Status {
}
