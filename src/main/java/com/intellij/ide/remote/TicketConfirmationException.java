package com.intellij.ide.remote;

/**
 * The server wants the user to confirm before it hands out a ticket.
 */
public class TicketConfirmationException extends Exception {
  private final String reason;
  private final String url;
  private final String details;
  private final boolean hadParameters;

  public TicketConfirmationException(String message, String reason, String url, String details, boolean hadParameters) {
    super(message);
    this.reason = reason;
    this.url = url;
    this.details = details;
    this.hadParameters = hadParameters;
  }
}
