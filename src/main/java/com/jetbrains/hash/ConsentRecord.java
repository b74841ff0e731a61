package com.jetbrains.hash;

/**
 * One consent entry of a client service: where it comes from, the fact it states, its text and its code.
 */
public class ConsentRecord {
  private final String origin;
  private final String fact;
  private final String text;
  private final String code;

  public ConsentRecord(String origin, String fact, String text, String code) {
    this.origin = origin;
    this.fact = fact;
    this.text = text;
    this.code = code;
  }
}
