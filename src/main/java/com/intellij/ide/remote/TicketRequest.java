package com.intellij.ide.remote;

import java.util.Map;

/**
 * One request to the ticket server, made again when it is retried.
 */
public interface TicketRequest<T> {
  T request(Map map, boolean retrying) throws Throwable;
}
