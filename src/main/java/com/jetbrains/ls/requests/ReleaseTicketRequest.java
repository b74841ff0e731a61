/*
 * Holds the values of one request to release a ticket, each set once by the constructor and kept
 * unchanged.
 */
package com.jetbrains.ls.requests;

/**
 * Asks the floating licence server to release a ticket.
 */
public class ReleaseTicketRequest extends AbstractRequest {
  private final long salt;
  private final String name;
  private final String ticketId;
  private final String resolvedName;
  private final String firstText;
  private final String secondText;
  private final String thirdText;

  /**
   * Takes name before ticketId, the reverse of the prolong request; both are Strings, so swapped
   * arguments still compile.
   */
  public ReleaseTicketRequest(long salt, String name, String ticketId, String resolvedName, String firstText,
                              String secondText, String thirdText) {
    this.salt = salt;
    this.name = name;
    this.ticketId = ticketId;
    this.resolvedName = resolvedName;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
