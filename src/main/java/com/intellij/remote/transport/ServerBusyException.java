/*
 * Signals that the server is busy. It has no stack trace.
 */
package com.intellij.remote.transport;

public class ServerBusyException extends BaseRemoteException {
}
