/*
 * Signals that access was refused. It has no message and no stack trace.
 */
package com.intellij.remote.transport;

public class AccessDeniedException extends BaseRemoteException {
}
