package com.intellij.ide.remote;

/**
 * A failure of a licence service call: the check of a service answer failed.
 */
public class ServiceException extends Exception {
  public ServiceException(String message) {
    super(message);
  }
}
