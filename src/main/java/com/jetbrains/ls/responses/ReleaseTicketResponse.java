package com.jetbrains.ls.responses;

/**
 * The floating licence server's answer to a ticket's release.
 */
public class ReleaseTicketResponse extends AbstractFloatingResponse {
}
