package com.intellij.ide.remote;

/**
 * The server did not hand out a ticket, for the reason given.
 */
public class TicketObtainException extends Exception {
  public TicketObtainException(String message) {
    super(message);
  }

  public TicketObtainException(String message, String details) {
    super(message);
  }
}
