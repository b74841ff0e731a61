package com.intellij.ide.remote;

/**
 * A failure of a licence service call: the request was refused.
 */
public class RequestException extends Exception {
  public RequestException(String message) {
    super(message);
  }
}
