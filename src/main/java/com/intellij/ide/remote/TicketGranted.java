package com.intellij.ide.remote;

/**
 * The server granted the ticket.
 */
public class TicketGranted implements LicenseTicket {
}
