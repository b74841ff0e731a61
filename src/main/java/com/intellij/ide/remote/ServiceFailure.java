package com.intellij.ide.remote;

/**
 * A failure of a licence service call: the service could not do the work asked for.
 */
public class ServiceFailure extends Exception {
  public ServiceFailure(String message) {
    super(message);
  }
}
