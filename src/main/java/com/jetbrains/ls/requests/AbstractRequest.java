package com.jetbrains.ls.requests;

/**
 * A request to the floating licence server.
 */
public abstract class AbstractRequest {
}
