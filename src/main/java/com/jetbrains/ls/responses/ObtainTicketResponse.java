package com.jetbrains.ls.responses;

/**
 * The floating licence server's answer to a ticket request.
 */
public class ObtainTicketResponse extends AbstractFloatingResponse {
}
