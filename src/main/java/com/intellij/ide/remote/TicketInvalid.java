package com.intellij.ide.remote;

/**
 * The server does not know the ticket.
 */
public class TicketInvalid implements LicenseTicket {
}
