/*
 * A callback run with a session, a long key and an endpoint. It may throw any exception.
 */
package com.intellij.remote.transport;

import com.intellij.remote.session.Session;

public interface Handler {
  void handle(Session session, long key, Endpoint endpoint) throws Exception;
}
