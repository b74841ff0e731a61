package com.intellij.ide.remote;

/**
 * A ticket could not be had.
 */
public class TicketException extends Exception {
  public TicketException(String message) {
    super(message);
  }
}
