/*
 * Holds the values of one request to prolong a ticket, each set once by the constructor and kept
 * unchanged.
 */
package com.jetbrains.ls.requests;

/**
 * Asks the floating licence server to prolong a ticket.
 */
public class ProlongTicketRequest extends AbstractRequest {
  private final long salt;
  private final String ticketId;
  private final String name;
  private final String resolvedName;
  private final String firstText;
  private final String secondText;
  private final String thirdText;

  /**
   * Takes ticketId before name, while the release request takes name before ticketId; both are
   * Strings, so swapped arguments still compile.
   */
  public ProlongTicketRequest(long salt, String ticketId, String name, String resolvedName, String firstText,
                              String secondText, String thirdText) {
    this.salt = salt;
    this.ticketId = ticketId;
    this.name = name;
    this.resolvedName = resolvedName;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
