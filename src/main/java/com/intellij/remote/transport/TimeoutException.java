/*
 * Signals a transport timeout. It is separate from java.util.concurrent.TimeoutException and has
 * no stack trace.
 */
package com.intellij.remote.transport;

public class TimeoutException extends BaseRemoteException {
}
