/*
 * Signals a closed connection. Like the other transport exceptions, it has no stack trace.
 */
package com.intellij.remote.transport;

public class ConnectionClosedException extends BaseRemoteException {
}
