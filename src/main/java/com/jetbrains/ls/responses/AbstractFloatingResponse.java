package com.jetbrains.ls.responses;

/**
 * A response of the floating licence server, which hands out tickets.
 */
public abstract class AbstractFloatingResponse extends AbstractResponse {
}
