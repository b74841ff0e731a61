package com.intellij.ide.remote;

/**
 * The server denied the ticket, with its message.
 */
public class TicketDenied implements LicenseTicket {
  private final String message;

  public TicketDenied(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
