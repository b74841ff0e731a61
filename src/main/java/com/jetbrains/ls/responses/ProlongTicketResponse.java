package com.jetbrains.ls.responses;

/**
 * The floating licence server's answer to a ticket's prolongation.
 */
public class ProlongTicketResponse extends AbstractFloatingResponse {
}
