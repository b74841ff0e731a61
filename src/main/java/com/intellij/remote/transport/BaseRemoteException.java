/*
 * A checked base exception for transport errors, built with or without a message.
 */
package com.intellij.remote.transport;

abstract class BaseRemoteException extends Exception {
  protected BaseRemoteException() {
    super();
  }

  protected BaseRemoteException(String message) {
    super(message);
  }

  /**
   * Returning this without filling in a trace leaves every subclass instance without a stack
   * trace.
   */
  @Override
  public synchronized Throwable fillInStackTrace() {
    return this;
  }
}
