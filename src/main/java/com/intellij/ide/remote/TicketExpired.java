package com.intellij.ide.remote;

/**
 * The ticket ran out before it was prolonged.
 */
public class TicketExpired extends Exception implements LicenseTicket {
  public TicketExpired() {
  }

  public TicketExpired(String message) {
    super(message);
  }
}
