/*
 * Holds the values of one ticket request to the floating licence server, each set once by the
 * constructor and never changed afterwards.
 */
package com.jetbrains.ls.requests;

/**
 * Asks the floating licence server for a ticket.
 */
public class ObtainTicketRequest extends AbstractRequest {
  private final long salt;
  private final String name;
  private final int primary;
  private final int secondary;
  private final boolean enabled;
  private final String resolvedName;
  private final String firstText;
  private final String secondText;
  private final String thirdText;

  /**
   * Copies every argument into the field of the same name without checks, so null strings and any
   * int values are kept as passed.
   */
  public ObtainTicketRequest(long salt, String name, int primary, int secondary, boolean enabled, String resolvedName,
                             String firstText, String secondText, String thirdText) {
    this.salt = salt;
    this.name = name;
    this.primary = primary;
    this.secondary = secondary;
    this.enabled = enabled;
    this.resolvedName = resolvedName;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
