package com.intellij.ide.remote.connection;

/**
 * The connection that a service proxy's requests go through.
 */
public interface Connection {
}
