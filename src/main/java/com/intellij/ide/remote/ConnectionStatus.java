package com.intellij.ide.remote;

/**
 * An event could not be handed to the licence client's connection.
 */
public class ConnectionStatus extends Exception {
}
