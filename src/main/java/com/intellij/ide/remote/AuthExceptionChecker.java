package com.intellij.ide.remote;

/**
 * Checks whether a ticket's prolongation failed on its authorisation.
 */
public class AuthExceptionChecker {
  private final TicketClient client;
  private final String ticketId;
  private final LicenseTicket ticket;

  public AuthExceptionChecker(TicketClient client, String ticketId, long key, LicenseTicket ticket) {
    this.client = client;
    this.ticketId = ticketId;
    this.ticket = ticket;
  }
}
