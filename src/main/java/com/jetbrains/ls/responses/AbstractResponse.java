package com.jetbrains.ls.responses;

/**
 * A licence server's response: its outcome and the message that comes with it.
 */
public abstract class AbstractResponse {
  protected ResponseCode responseCode;
  protected String message;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
