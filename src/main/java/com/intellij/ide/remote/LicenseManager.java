/*
 * Base for the client's licence holder: subclasses obtain a floating ticket from a server URL,
 * prolong it and release it by ticket id. This class only keeps the application service, a setting
 * and the string table that these subclasses share.
 */
package com.intellij.ide.remote;

import com.intellij.ide.coroutine.ApplicationService;

import java.util.function.Consumer;

/**
 * Holds the licence that the client works under: obtains, prolongs and releases its floating ticket.
 */
public abstract class LicenseManager {
  protected final ApplicationService service;
  protected final String setting;
  protected final StringTable strings;

  protected LicenseManager(ApplicationService service, long key, String setting, StringTable strings) {
    this.service = service;
    this.setting = setting;
    this.strings = strings;
  }

  protected abstract String lookupString(long key);

  public abstract void refreshSession(long key);

  public abstract void logTicketEvent(int keyHigh, byte keyByte, int keyLow);

  protected abstract ProlongResult prolongTicket(int keyHigh, LicenseTicket ticket, byte keyByte, int keyLow);

  protected abstract boolean releaseTicket(long key, String serverUrl, String ticketId);

  /**
   * Callers must handle four checked failures. TicketExpired is thrown here as an exception,
   * though it is also a LicenseTicket state.
   */
  protected abstract LicenseTicket obtainTicket(int keyHigh, String serverUrl, Consumer consumer, byte keyByte, int keyLow)
    throws TicketException, TicketConfirmationException, TicketObtainException, TicketExpired;
}
