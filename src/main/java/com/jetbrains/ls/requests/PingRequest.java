package com.jetbrains.ls.requests;

/**
 * Asks the floating licence server whether it is there.
 */
public class PingRequest extends AbstractRequest {
}
