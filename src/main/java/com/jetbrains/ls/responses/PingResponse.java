package com.jetbrains.ls.responses;

/**
 * The floating licence server's answer to a ping.
 */
public class PingResponse extends AbstractFloatingResponse {
}
